package com.talleza.walletlib.api;

import com.talleza.utilslibrary.retrofit.bean.ResponseBean;
import com.talleza.walletlib.mvp.model.ExterMerchantInfo;
import com.talleza.walletlib.mvp.model.ExterPaymentBody;
import com.talleza.walletlib.mvp.model.ExternalRechargeAddress;
import com.talleza.walletlib.mvp.model.ExternalRecordsResponse;
import com.talleza.walletlib.mvp.model.ExternalWalletAddress;
import com.talleza.walletlib.mvp.model.ExternalWalletConfig;
import com.talleza.walletlib.mvp.model.ExternalWithDrawalBody;
import com.talleza.walletlib.mvp.model.MerchantPayBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit gateway for the external asset service. Every call returns an Observable of ResponseBean, so
 * nothing is sent until that stream is subscribed, and errors arrive through it rather than being
 * thrown here.
 */
public interface ExternalAssetApi {
    /**
     * 外界资产网关接口
     */
    /**
     * 删除用户钱包地址
     */
    @DELETE("/v1/external-asset/delete-user-wallet-address")
    Observable<ResponseBean<String>> deleteUserWalletAddress(
            @Query("user_id") int user_id,
            @Query("id") int id
    );


    /**
     * 获取商户信息接口
     */
    @GET("/v2/merchant")
    Observable<ResponseBean<ExterMerchantInfo>> getMerchantInfo(@Query("merchant_id") int merchant_id, @Query("bom_no") String bom_no);

    /**
     * 对商户支付
     */
    @POST("/v2/merchant/pay")
    Observable<ResponseBean<MerchantPayBean>> payMerchant(@Body ExterPaymentBody body);

    /**
     * 提币申请
     */
    @POST("/v1/external-asset/apply-withdrawal")
    Observable<ResponseBean<String>> applyWithdrawal(@Body ExternalWithDrawalBody body);

    /**
     * 获取外界资产网关配置的资产
     */
    @GET("/v1/external-asset/configs")
    Observable<ResponseBean<List<ExternalWalletConfig>>> getExternalWalletConfigs(@Query("asset_code") String asset_code);

    /**
     * 用户充值记录
     */
    @GET("/v1/external-asset/recharges")
    Observable<ResponseBean<ExternalRecordsResponse>> getExternalRecharges(@Query("user_id") String user_id, @Query("limit") int limit, @Query("page") int page);

    /**
     * 获取用户充值地址
     */
    @GET("/v1/external-asset/user-recharge-address")
    Observable<ResponseBean<ExternalRechargeAddress>> getUserRechargeAddress(@Query("user_id") String user_id, @Query("asset_code") String asset_code);

    /**
     * 保存用户钱包地址
     */
    @POST("/v1/external-asset/save-user-wallet")
    Observable<ResponseBean<String>> saveUserWallet(@QueryMap Map<String, String> map);

    /**
     * 提币记录
     */
    @GET("/v1/external-asset/withdrawals")
    Observable<ResponseBean<ExternalRecordsResponse>> getExternalWithdrawals(@Query("user_id") String user_id, @Query("limit") int limit, @Query("page") int page);

    /**
     * 获取用户钱包地址
     */
    @GET("/v1/external-asset/user-wallets")
    Observable<ResponseBean<List<ExternalWalletAddress>>> getUserWallets(@Query("user_id") String user_id, @Query("asset_code") String asset_code);
}
