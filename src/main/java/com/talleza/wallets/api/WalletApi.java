/*
 * Declares the HTTP contract the app uses to reach its backend. It covers user login and
 * passwords, wallet accounts and transfers, friends and groups, and a mall with cart, orders,
 * comments and after-sales service. It also covers crowdfunding, market offers and candles, news,
 * third-party login, payment codes and red envelopes. Retrofit turns each abstract method into one
 * request: the method annotation picks the verb and path, and each parameter annotation makes its
 * argument a query parameter, a form field, a serialized body or a path segment. The interface
 * keeps no state and its methods never call one another, so any ordering between requests is left
 * to callers. Every method except getTopOperations and getHelp decodes its reply into ResponseBean
 * with a payload type of its own.
 */
package com.talleza.wallets.api;

import com.talleza.databaselibrary.entity.PersonEntity;
import com.talleza.databaselibrary.entity.UserDataEntity;
import com.talleza.utilslibrary.retrofit.bean.ResponseBean;
import com.talleza.walletlib.mvp.model.AccountTransBody;
import com.talleza.walletlib.mvp.model.ApplyActivateBean;
import com.talleza.walletlib.mvp.model.NodeBaseInfo;
import com.talleza.walletlib.mvp.model.NodeListInfo;
import com.talleza.walletlib.mvp.model.OrderBean;
import com.talleza.walletlib.mvp.model.PayMethodBean;
import com.talleza.walletlib.mvp.model.TopLedgerData;
import com.talleza.walletlib.mvp.model.TransferSubmitBean;
import com.talleza.walletlib.mvp.model.TransferSucceedBean;
import com.talleza.walletlib.mvp.model.WalletBillLogsBean;
import com.talleza.walletlib.mvp.model.WalletLogsItemBean;
import com.talleza.walletlib.mvp.model.WecTestBean;
import com.talleza.wallets.mvp.model.AllUserAssetsBean;
import com.talleza.wallets.mvp.model.ChargeBean;
import com.talleza.wallets.mvp.model.LaunchPageModel;
import com.talleza.wallets.mvp.model.MutilyTransferModel;
import com.talleza.wallets.mvp.model.QiNiuUploadTokenBean;
import com.talleza.wallets.mvp.model.bank.CashLogsItemBean;
import com.talleza.wallets.mvp.model.bank.CashLogsMainBean;
import com.talleza.wallets.mvp.model.bank.SupportBankCardBean;
import com.talleza.wallets.mvp.model.bank.UserBankBindData;
import com.talleza.wallets.mvp.model.bank.WithdrawalSubmitBean;
import com.talleza.wallets.mvp.model.crowd.CrowdBuyBean;
import com.talleza.wallets.mvp.model.crowd.CrowdDetailBean;
import com.talleza.wallets.mvp.model.crowd.CrowdListItemBean;
import com.talleza.wallets.mvp.model.crowd.CrowdMineAssetBean;
import com.talleza.wallets.mvp.model.friend.AddGroupBean;
import com.talleza.wallets.mvp.model.friend.ApplyInvateBean;
import com.talleza.wallets.mvp.model.friend.ApplysCountBean;
import com.talleza.wallets.mvp.model.friend.ChatPwdResponse;
import com.talleza.wallets.mvp.model.friend.CheckFriendBean;
import com.talleza.wallets.mvp.model.friend.FriendDetailBean;
import com.talleza.wallets.mvp.model.friend.GroupDetailBean;
import com.talleza.wallets.mvp.model.friend.GroupMemberBean;
import com.talleza.wallets.mvp.model.friend.GroupRelationBean;
import com.talleza.wallets.mvp.model.friend.GroupSimpleBean;
import com.talleza.wallets.mvp.model.friend.GroupUpdateUserBean;
import com.talleza.wallets.mvp.model.friend.InvateSmsTemplateBean;
import com.talleza.wallets.mvp.model.friend.ReceivedRedEnvelopeLog;
import com.talleza.wallets.mvp.model.friend.RedEnvelopeBean;
import com.talleza.wallets.mvp.model.friend.RedEnvelopeInfo;
import com.talleza.wallets.mvp.model.friend.RedEnvelopeReceivedResponse;
import com.talleza.wallets.mvp.model.friend.ResRedEnvelopeBody;
import com.talleza.wallets.mvp.model.friend.UserSendRedEnvelopeLog;
import com.talleza.wallets.mvp.model.home.ActivityBean;
import com.talleza.wallets.mvp.model.home.FKQrBean;
import com.talleza.wallets.mvp.model.home.HomeBlockBean;
import com.talleza.wallets.mvp.model.home.HomeData;
import com.talleza.wallets.mvp.model.home.HomeTabListBean;
import com.talleza.wallets.mvp.model.home.MessageListBean;
import com.talleza.wallets.mvp.model.home.NewsBean;
import com.talleza.wallets.mvp.model.home.QrPayResultBean;
import com.talleza.wallets.mvp.model.home.QuotaBean;
import com.talleza.wallets.mvp.model.logins.CreateAccountBean;
import com.talleza.wallets.mvp.model.logins.KeyStorePairItem;
import com.talleza.wallets.mvp.model.logins.LockPointModel;
import com.talleza.wallets.mvp.model.logins.OtherAuthBean;
import com.talleza.wallets.mvp.model.logins.UpDataBean;
import com.talleza.wallets.mvp.model.logins.UserData;
import com.talleza.wallets.mvp.model.logins.VerifyPointModel;
import com.talleza.wallets.mvp.model.market.CollectBean;
import com.talleza.wallets.mvp.model.market.CollectBody;
import com.talleza.wallets.mvp.model.market.ExchangeTradesBean;
import com.talleza.wallets.mvp.model.market.HistoryOrdersResponseBean;
import com.talleza.wallets.mvp.model.market.KLineBean;
import com.talleza.wallets.mvp.model.market.KSubLineBean;
import com.talleza.wallets.mvp.model.market.MarketDeleteOfferBean;
import com.talleza.wallets.mvp.model.market.MarketOfferBean;
import com.talleza.wallets.mvp.model.market.MarketRemoveAllOfferBody;
import com.talleza.wallets.mvp.model.market.MarketStatusBean;
import com.talleza.wallets.mvp.model.market.OrderBooksBean;
import com.talleza.wallets.mvp.model.market.OrdersResponseBean;
import com.talleza.wallets.mvp.model.mine.AccountAssetBean;
import com.talleza.wallets.mvp.model.mine.AssetTrustBean;
import com.talleza.wallets.mvp.model.mine.ShareBean;
import com.talleza.wallets.mvp.model.mine.ShareDetailItemBean;
import com.talleza.wallets.mvp.model.mine.TaskBean;
import com.talleza.wallets.mvp.model.mine.WeexAppUpdateBean;
import com.talleza.wallets.mvp.model.news.NewsColumnBean;
import com.talleza.wallets.mvp.model.news.NewsListBean;
import com.talleza.wallets.mvp.model.news.TipTaskBean;
import com.talleza.wallets.mvp.model.shopstore.PayDataBean;
import com.talleza.wallets.mvp.model.shopstore.TradeNoData;
import com.talleza.wallets.mvp.model.shopstore.WecPayData;
import com.talleza.wallets.mvp.model.store.AddressBean;
import com.talleza.wallets.mvp.model.store.AddressSelectListBean;
import com.talleza.wallets.mvp.model.store.CartBean;
import com.talleza.wallets.mvp.model.store.CartGoodsBean;
import com.talleza.wallets.mvp.model.store.CartGoodsItemBean;
import com.talleza.wallets.mvp.model.store.CartListBean;
import com.talleza.wallets.mvp.model.store.CartSpecsBean;
import com.talleza.wallets.mvp.model.store.CategoryBean;
import com.talleza.wallets.mvp.model.store.CategoryDetailBean;
import com.talleza.wallets.mvp.model.store.CountryCodeBean;
import com.talleza.wallets.mvp.model.store.CrowUpListBean;
import com.talleza.wallets.mvp.model.store.CrowUpOrderBean;
import com.talleza.wallets.mvp.model.store.CrowUpOrderCodeBean;
import com.talleza.wallets.mvp.model.store.CrowUpOrderDetailBean;
import com.talleza.wallets.mvp.model.store.CrowUpProjectBean;
import com.talleza.wallets.mvp.model.store.CrowUpProjectDetailBean;
import com.talleza.wallets.mvp.model.store.EvalListBean;
import com.talleza.wallets.mvp.model.store.EvalResult;
import com.talleza.wallets.mvp.model.store.FilterBean;
import com.talleza.wallets.mvp.model.store.FollowStoreBean;
import com.talleza.wallets.mvp.model.store.GoodsInfoBean;
import com.talleza.wallets.mvp.model.store.GoodsPriceBean;
import com.talleza.wallets.mvp.model.store.GoodsStoreBean;
import com.talleza.wallets.mvp.model.store.MyEvalListBean;
import com.talleza.wallets.mvp.model.store.OrderDetailBean;
import com.talleza.wallets.mvp.model.store.PersonBean;
import com.talleza.wallets.mvp.model.store.PreviewOrderBean;
import com.talleza.wallets.mvp.model.store.PreviewSubmitOrderBean;
import com.talleza.wallets.mvp.model.store.ProfitCashWithdrawalBean;
import com.talleza.wallets.mvp.model.store.ProfitListBean;
import com.talleza.wallets.mvp.model.store.ProfitTypeBean;
import com.talleza.wallets.mvp.model.store.ServiceDetailBean;
import com.talleza.wallets.mvp.model.store.ServiceListModel;
import com.talleza.wallets.mvp.model.store.ServicePreviewBean;
import com.talleza.wallets.mvp.model.store.ServiceResultBean;
import com.talleza.wallets.mvp.model.store.StoreBannerBean;
import com.talleza.wallets.mvp.model.store.StoreBaseInfoBean;
import com.talleza.wallets.mvp.model.store.StoreCollectBean;
import com.talleza.wallets.mvp.model.store.StoreConfigBean;
import com.talleza.wallets.mvp.model.store.StoreMainFilterBean;
import com.talleza.wallets.mvp.model.store.StoreRecommendBean;
import com.talleza.wallets.mvp.model.store.StoreWithdrawCash;
import com.talleza.wallets.mvp.model.store.StoreWithdrawalIndex;
import com.talleza.wallets.mvp.model.store.StoreWithdrawalOrder;
import com.talleza.wallets.mvp.model.store.SubmitOrderBean;
import com.talleza.wallets.mvp.model.usercenter.UserInfoData;
import com.talleza.wallets.mvp.model.usercenter.UserKycData;
import com.talleza.wallets.mvp.model.usercenter.UserQueryData;
import com.talleza.wallets.mvp.model.wallet.TransTransBean;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface WalletApi {


    /**
     * Posts the map as an application/x-www-form-urlencoded body, one field per entry, with each
     * key used verbatim as the field name. Retrofit reports a null map, or a null key or value
     * inside it, as an IllegalArgumentException instead of sending the request. The reply decodes
     * to the same UserData type as login, so both replies share one payload shape.
     * getRegisterShare, further down, passes its Java parameter parent_user_id under the query key
     * user_id, because the annotation value, not the parameter name, sets the key.
     */
    @FormUrlEncoded
    @POST("/v1/user/share-register")
    io.reactivex.Observable<ResponseBean<UserData>> registerShare(@FieldMap Map<String, String> params);

    /**
     * 发送短信
     */
    @FormUrlEncoded
    @POST("/v1/user/sms")
    io.reactivex.Observable<ResponseBean<String>> sendSms(@FieldMap Map<String, String> params);

    /**
     * 用户登陆
     */
    @FormUrlEncoded
    @POST("/v1/user/login")
    io.reactivex.Observable<ResponseBean<UserData>> login(@FieldMap Map<String, String> params);

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("/v1/user/change-pwd")
    io.reactivex.Observable<ResponseBean<Integer>> changePassword(@FieldMap Map<String, String> params);

    /**
     * 找回密码
     */
    @FormUrlEncoded
    @POST("/v1/user/find-pwd")
    io.reactivex.Observable<ResponseBean<String>> findPassword(@FieldMap Map<String, String> params);

    /**
     * 修改手机号
     */
    @FormUrlEncoded
    @POST("/v1/user/change-tel")
    io.reactivex.Observable<ResponseBean<Integer>> changeTel(@FieldMap Map<String, String> params);

    /**
     * 查询用户信息
     */
    @GET("/v1/user/info")
    io.reactivex.Observable<ResponseBean<UserQueryData>> getUserInfo(@QueryMap Map<String, String> params);

    /**
     * 设置密码
     */
    @FormUrlEncoded
    @POST("/v1/user/save-paypwd")
    io.reactivex.Observable<ResponseBean<String>> savePayPassword(@FieldMap Map<String, String> params);

    /**
     * 验证支付密码
     */
    @FormUrlEncoded
    @POST("/v1/user/check-paypwd")
    io.reactivex.Observable<ResponseBean<Integer>> checkPayPassword(@FieldMap Map<String, String> params);

    /**
     * 修改支付密码
     */
    @FormUrlEncoded
    @POST("/v1/user/change-paypwd")
    io.reactivex.Observable<ResponseBean<Integer>> changePayPassword(@FieldMap Map<String, String> params);

    /**
     * 重设支付密码
     */
    @FormUrlEncoded
    @POST("/v1/user/reset-paypwd")
    io.reactivex.Observable<ResponseBean<Integer>> resetPayPassword(@FieldMap Map<String, String> params);

    /**
     * 获取用户信息
     */
    @GET("/v1/user/get")
    io.reactivex.Observable<ResponseBean<UserDataEntity>> getUser(@Query("user_id") String user_id);

    /**
     * 编辑用户信息
     */
    @POST("/v1/user/edit")
    io.reactivex.Observable<ResponseBean<UserDataEntity>> editUser(@Body UserInfoData body);


    /**
     * 入驻申请
     */
    @POST("/v1/user/apply-kyc")
    io.reactivex.Observable<ResponseBean<Integer>> applyKyc(@Body UserKycData body);

    /**
     * 用户认证信息
     */
    @GET("/v1/user/kyc")
    io.reactivex.Observable<ResponseBean<UserKycData>> getUserKyc(@Query("user_id") String user_id);

    /**
     * 获取支付订单参数
     */
    @GET("/v1/Pay/get_pay_param")
    io.reactivex.Observable<ResponseBean<SubmitOrderBean>> getPayParams(@Query("order_sn") String order_sn, @Query("order_type") String order_type);

    /**
     * 创建钱包账号
     */
    @FormUrlEncoded
    @POST("/v1/wallet/create-accounts")
    io.reactivex.Observable<ResponseBean<CreateAccountBean>> createAccounts(@FieldMap Map<String, String> params);

    /**
     * 重新创建账号
     */
    @FormUrlEncoded
    @POST("v1/wallet/user-reset-accounts")
    io.reactivex.Observable<ResponseBean<CreateAccountBean>> resetAccounts(@FieldMap Map<String, String> params);

    /**
     * 恢复账号信息
     */
    @FormUrlEncoded
    @POST("v1/wallet/recover-accounts")
    io.reactivex.Observable<ResponseBean<CreateAccountBean>> recoverAccounts(@FieldMap Map<String, String> params);

    /**
     * 生成 keystore
     */
    @FormUrlEncoded
    @POST("/v1/wallet/generate-key-store")
    io.reactivex.Observable<ResponseBean<String>> generateKeyStore(@FieldMap Map<String, String> params);

    /**
     * 产生KeyStore，并获得钱包导入私钥和地址
     */
    @FormUrlEncoded
    @POST("/v1/wallet/decrypt-key-store")
    io.reactivex.Observable<ResponseBean<KeyStorePairItem>> decryptKeyStore(@FieldMap Map<String, String> params);

    /**
     * 钱包资产信任
     */
    @FormUrlEncoded
    @POST("/v1/wallet/trust-asset")
    io.reactivex.Observable<ResponseBean<TransferSucceedBean>> trustAsset(@FieldMap Map<String, String> params);

    /**
     * 主动关闭钱包资产
     */
    @FormUrlEncoded
    @POST("/v1/wallet/close-asset")
    io.reactivex.Observable<ResponseBean<TransferSucceedBean>> closeAsset(@FieldMap Map<String, String> params);

    /**
     * 帮忙拉活物理卡
     */
    @FormUrlEncoded
    @POST("/v1/wallet/help-active-phone")
    io.reactivex.Observable<ResponseBean<ApplyActivateBean>> applyActivatePhone(@FieldMap Map<String, String> params);

    /**
     * 获取用户所有资产
     */
    @GET("/v1/wallet/get-user-assets")
    io.reactivex.Observable<ResponseBean<AllUserAssetsBean>> getAllUserAssets(@Query("user_id") String user_id);

    /**
     * 获取用户钱包交易账户资产记录
     */
    @GET("/v2/wallet/get-user-assets")
    io.reactivex.Observable<ResponseBean<AccountAssetBean>> getUserAssets(@Query("type") int type);

    /**
     * 获取用户钱包交易记录
     */
    @GET("/v1/wallet/logs")
    io.reactivex.Observable<ResponseBean<WalletBillLogsBean>> getWalletBillLogs(@QueryMap Map<String, String> params);

    /**
     * 获取用户钱包交易历史记录
     */
    @GET("/v1/wallet/logs")
    io.reactivex.Observable<ResponseBean<List<WalletLogsItemBean>>> getWalletLogs(@QueryMap Map<String, String> params);

    /**
     * 转让、红包、支付等数字资产账户账户内交易
     */
    @POST("/v1/wallet/transfer")
    io.reactivex.Observable<ResponseBean<Object>> transferAccount(@Body AccountTransBody body);

    /**
     * 收款支付等激活请求
     */
    @POST("/v1/wallet/pay-active")
    io.reactivex.Observable<ResponseBean<TransferSucceedBean>> activatePay(@Body TransferSubmitBean body);

    /**
     * 多币种收款
     */
    @POST("/v2/wallet/multi-pay")
    io.reactivex.Observable<ResponseBean<TransferSucceedBean>> multiPay(@Body MutilyTransferModel body);

    /**
     * 统计申请好友消息
     */
    @GET("/v1/chat/applys-count")
    io.reactivex.Observable<ResponseBean<ApplysCountBean>> getApplysCount(@QueryMap Map<String, String> params);

    /**
     * 用户申请好友添加信息
     */
    @POST("/v1/chat/apply-friend")
    @FormUrlEncoded
    io.reactivex.Observable<ResponseBean<Integer>> applyFriend(@FieldMap Map<String, String> params);

    /**
     * 检测是否可以添加好友
     */
    @POST("/v1/chat/check-friend")
    @FormUrlEncoded
    io.reactivex.Observable<ResponseBean<String>> checkFriend(@FieldMap Map<String, String> params);

    /**
     * 按手机号查询好友列表
     */
    @GET("/v1/chat/friend-list")
    io.reactivex.Observable<ResponseBean<List<CheckFriendBean>>> getFriendList(@Query("tel") String tel);

    /**
     * 我的好友-
     */
    @GET("/v1/chat/friend-applys")
    io.reactivex.Observable<ResponseBean<List<ApplyInvateBean>>> getFriendApplys(@QueryMap Map<String, String> params);

    /**
     * 获取im账号密码
     */
    @GET("/v1/chat/pwd")
    io.reactivex.Observable<ResponseBean<ChatPwdResponse>> getChatPassword(@Query("user_id") String user_id);

    /**
     * 好友添加-手动添加好友
     */
    @POST("/v1/chat/add-group")
    @FormUrlEncoded
    io.reactivex.Observable<ResponseBean<AddGroupBean>> addGroup(@FieldMap Map<String, String> params);

    /**
     * 好友添加-邀请短信内容
     */
    @GET("/v1/chat/invite-friend-SMS")
    io.reactivex.Observable<ResponseBean<InvateSmsTemplateBean>> getInviteSmsTemplate();

    /**
     * 好友-获取所有的联系人
     */
    @GET("/v1/chat/my-friends")
    io.reactivex.Observable<ResponseBean<List<PersonEntity>>> getMyFriends(@Query("user_id") int user_id,
                                                                  @Query("page") int page,
                                                                  @Query("limit") int limit);

    /**
     * 好友-获取所有的联系人详情
     */
    @GET("/v1/chat/friend-details")
    io.reactivex.Observable<ResponseBean<List<FriendDetailBean>>> getFriendDetails(@QueryMap Map<String, String> params);

    /**
     * 好友-获取与该好友所有群组
     */
    @GET("/v1/chat/user-groups")
    io.reactivex.Observable<ResponseBean<List<GroupSimpleBean>>> getUserGroups(@Query("user_id") String user_id);

    /**
     * 用户联系人-则获取联系人与好友的关系
     */
    @GET("/v1/chat/user-groups-relation")
    io.reactivex.Observable<ResponseBean<List<GroupRelationBean>>> getGroupRelations(@Query("user_id") String user_id);

    /**
     * 群收入-剩余群成员提醒群收入
     */
    @POST("/v1/chat/friend-remind")
    io.reactivex.Observable<ResponseBean<String>> remindFriend(@QueryMap Map<String, String> params);

    /**
     * 好友-导入好友（自动）
     */
    @GET("/v1/chat/auto-import-friend")
    io.reactivex.Observable<ResponseBean<String>> autoImportFriend(@Query("friend_tel") String friend_tel);

    /**
     * 为你推荐的店铺
     */
    @GET("/v1/Index/searchStore")
    io.reactivex.Observable<ResponseBean<List<GoodsStoreBean>>> searchStores(@Query("p") int p,
                                                                    @Query("search_name") String search_name);

    /**
     * 新的列表（资产、列表和搜索）
     */
    @GET("/v1/asset/top")
    io.reactivex.Observable<ResponseBean<List<AssetTrustBean>>> getTopAssets();

    /**
     * 添加地址
     */
    @POST("/v1/User/addAddress")
    io.reactivex.Observable<ResponseBean<String>> addAddress(@Query("address_id") int address_id,
                                                    @Query("consignee") String consignee,
                                                    @Query("mobile") String mobile,
                                                    @Query("country_code") String country_code,
                                                    @Query("province") String province,
                                                    @Query("city") String city,
                                                    @Query("district") String district,
                                                    @Query("twon") String twon,
                                                    @Query("address") String address,
                                                    @Query("is_default") int is_default);


    /**
     * 获取地址信息
     */
    @GET("/v1/User/addressList")
    io.reactivex.Observable<ResponseBean<List<AddressBean>>> getAddressList();


    /**
     * 地址列表
     */
    @GET("/v1/User/getAddressCodeList")
    io.reactivex.Observable<ResponseBean<AddressSelectListBean>> getAddressCodes(@Query("parent_id") int parent_id,
                                                                        @Query("level") int level);


    /**
     * 删除地址
     */
    @DELETE("/v1/User/delAddress")
    io.reactivex.Observable<ResponseBean<String>> deleteAddress(@Query("address_id") String address_id);

    /**
     * 获取国家信息
     */
    @GET("/v1/User/getCountryCodeList")
    io.reactivex.Observable<ResponseBean<List<CountryCodeBean>>> getCountryCodes();

    /**
     * 首页-商家店铺搜索
     */
    @GET("/v1/Store/storeGoodsLists")
    io.reactivex.Observable<ResponseBean<List<StoreRecommendBean>>> getStoreGoods(@Query("p") int p,
                                                                         @Query("store_id") int store_id,
                                                                         @Query("goods_name") String goods_name,
                                                                         @Query("sort_by") String sort_by,
                                                                         @Query("sort") String sort,
                                                                         @Query("is_new") String is_new,
                                                                         @Query("store_cat_id1") String store_cat_id1,
                                                                         @Query("store_cat_id2") String store_cat_id2);

    /**
     * 商城-获取商城商品
     */
    @GET("/v1/Index/searchGoods")
    io.reactivex.Observable<ResponseBean<List<StoreRecommendBean>>> searchGoods(@Query("p") int p,
                                                                       @Query("digital_assets") String digital_assets,
                                                                       @Query("brand_id") String brand_id,
                                                                       @Query("start_price") String start_price,
                                                                       @Query("end_price") String end_price,
                                                                       @Query("search_name") String search_name,
                                                                       @Query("sort_by") String sort_by,
                                                                       @Query("sort") String sort,
                                                                       @Query("is_own_shop") String is_own_shop,
                                                                       @Query("id") String id);

    /**
     * 商品-商品详情
     */
    @GET("/v1/Goods/goodsInfo")
    io.reactivex.Observable<ResponseBean<GoodsInfoBean>> getGoodsInfo(@Query("goods_id") String goods_id);

    /**
     * 商品-商品选择规则选择不同对应的不同的价格
     */
    @GET("/v1/Cart/getSpecsPrice")
    io.reactivex.Observable<ResponseBean<GoodsPriceBean>> getSpecsPrice(@Query("goods_id") String goods_id,
                                                               @Query("spec_id") String spec_id);

    /**
     * 首页-分类和推荐的分类
     */
    @GET("/v1/Index/indexNavigationLists")
    io.reactivex.Observable<ResponseBean<List<CategoryBean>>> getNavigationCategories(@Query("version") int version);

    /**
     * 商品-获取可用的服务列表
     */
    @GET("/v1/Service/serviceGoodsList")
    io.reactivex.Observable<ResponseBean<List<CartGoodsBean>>> getServiceGoodsList(@Query("order_id") String order_id);

    /**
     * 商品-发起售后预览接口
     */
    @POST("/v1/Service/serviceApplication")
    io.reactivex.Observable<ResponseBean<ServicePreviewBean>> applyService(@Query("rec_id") String rec_id);

    /**
     * 商品-发起售后提交
     */
    @FormUrlEncoded
    @POST("/v1/Service/serviceConfirm")
    io.reactivex.Observable<ResponseBean<ServiceResultBean>> confirmService(@FieldMap Map<String, String> params);

    /**
     * 商品-新的售后或者退货列表
     */
    @GET("/v1/Service/serviceList")
    io.reactivex.Observable<ResponseBean<ServiceListModel>> getServiceList(@Query("pageNum") int pageNum,
                                                                  @Query("pageSize") int pageSize);

    /**
     * 商品-售后详情
     */
    @GET("/v1/Service/serviceDetail")
    io.reactivex.Observable<ResponseBean<ServiceDetailBean>> getServiceDetail(@Query("return_sn") String return_sn);

    /**
     * 商品-取消售后
     */
    @DELETE("/v1/Service/cancelService")
    io.reactivex.Observable<ResponseBean<String>> cancelService(@Query("return_sn") String return_sn);

    /**
     * 首页-头部轮播
     */
    @GET("/v1/Index/indexBannerList")
    io.reactivex.Observable<ResponseBean<List<StoreBannerBean>>> getBanners();

    /**
     * 首页-信息
     */
    @GET("/v1/news/list")
    io.reactivex.Observable<ResponseBean<NewsListBean>> getNewsList(@Query("column_id") String column_id,
                                                           @Query("page") int page, @Query("limit") int limit);

    /**
     * 首页-运营资讯
     */
    @GET("/v1/browser/top-operations")
    io.reactivex.Observable<ResponseBody> getTopOperations();

    /**
     * 首页-块状链盘面
     */
    @GET("/v1/browser/top-ledgers")
    io.reactivex.Observable<ResponseBean<List<TopLedgerData>>> getTopLedgers();

    /**
     * 首页-热门搜索词
     */
    @GET("/v1/Index/indexHotKeywords")
    io.reactivex.Observable<ResponseBean<List<String>>> getHotKeywords();

    /**
     * 首页-店铺或者商品筛选条件
     */
    @GET("/v1/Index/brandLists")
    io.reactivex.Observable<ResponseBean<FilterBean>> getBrandLists(@Query("search_name") String search_name);

    @POST("/v1/User/dividendCode")
    io.reactivex.Observable<ResponseBean<List<String>>> getDividendCodes();

    /**
     * Same argument-free, empty-body POST as getDividendCodes, aimed at dividendType instead of
     * dividendCode. Its payload is a list of ProfitTypeBean from the store model package, the
     * package that also supplies the ProfitListBean used by calculateDividend and getDividendLogs.
     * Because the method has no parameters, every subscription sends an identical request, and any
     * filtering of the returned types has to happen on the caller's side after decoding.
     */
    @POST("/v1/User/dividendType")
    io.reactivex.Observable<ResponseBean<List<ProfitTypeBean>>> getDividendTypes();

    /**
     * 查询分页数据
     */
    @GET("/v2/message/list")
    io.reactivex.Observable<ResponseBean<MessageListBean>> getMessageList(@QueryMap Map<String, String> params);

    /**
     * 查询消息一级分类的数量
     */
    @GET("/v2/message/count")
    io.reactivex.Observable<ResponseBean<Integer>> getMessageCount(@Query("latest") String latest);

    /**
     * 帮助说明
     */
    @GET("/v1/help/get")
    io.reactivex.Observable<ResponseBody> getHelp(@Query("key") String key);

    /**
     * 当前行情指数
     */
    @GET("/v2/market/pair")
    io.reactivex.Observable<ResponseBean<MarketStatusBean>> getMarketStatus(@Query("pair") String pair);

    /**
     * 收益提现申请提交
     */
    @FormUrlEncoded
    @POST("/v1/CashWithdrawal/cash_withdrawal")
    io.reactivex.Observable<ResponseBean<ProfitCashWithdrawalBean>> cashWithdrawal(@FieldMap Map<String, String> params);

    @POST("/v1/User/calculateDividendNew")
    io.reactivex.Observable<ResponseBean<ProfitListBean>> calculateDividend(@Query(
            "asset_code") String asset_code);

    /**
     * K线数据
     */
    @GET("/v2/market/trade-aggregations")
    io.reactivex.Observable<ResponseBean<KLineBean>> getKLines(@Query("pair") String pair,
                                                      @Query("typ") String typ,
                                                      @Query("resolution") long resolution,
                                                      @Query("start") long start,
                                                      @Query("end") long end);

    /**
     * K线数据
     */
    @GET("/v2/market/trade-aggregations")
    io.reactivex.Observable<ResponseBean<KSubLineBean>> getKSubLines(@Query("pair") String pair,
                                                            @Query("typ") String typ,
                                                            @Query("resolution") long resolution,
                                                            @Query("start") long start,
                                                            @Query("end") long end);

    @POST("/v1/User/dividendLogNew")
    @FormUrlEncoded
    io.reactivex.Observable<ResponseBean<List<ProfitListBean>>> getDividendLogs(@FieldMap Map<String, String> params);

    /**
     * 交易详情
     */
    @GET("/v2/wallet/trans")
    io.reactivex.Observable<ResponseBean<TransTransBean>> getTransDetail(@Query("sn") String sn);

    /**
     * 众筹列表
     */
    @GET("/v1/dto/list-pre")
    io.reactivex.Observable<ResponseBean<List<CrowdListItemBean>>> getCrowdNotStartList(@QueryMap Map<String, String> params);

    /**
     * Reads list-doing, the middle one of three list endpoints under /v1/dto: list-pre, list-doing
     * and list-over. All three take a free-form query map and decode to List<CrowdListItemBean>,
     * so only the path separates them. The same map and item type can be reused when switching
     * from one to another. Each map entry is appended as a query parameter with the key exactly as
     * given.
     */
    @GET("/v1/dto/list-doing")
    io.reactivex.Observable<ResponseBean<List<CrowdListItemBean>>> getCrowdNotificationList(@QueryMap Map<String, String> params);

    /**
     * The list-over member of the three /v1/dto list endpoints, with the same query-map input and
     * the same CrowdListItemBean elements as list-pre and list-doing. An empty map produces a bare
     * GET with no query string. A map entry with a null key or value is reported by Retrofit as an
     * IllegalArgumentException rather than being silently skipped. getCrowdMineAssetList just
     * below uses the same query-map style but decodes into CrowdMineAssetBean.
     */
    @GET("/v1/dto/list-over")
    io.reactivex.Observable<ResponseBean<List<CrowdListItemBean>>> getCrowdFinishList(@QueryMap Map<String, String> params);

    /**
     * 我的资产
     */
    @GET("/v1/dto/my")
    io.reactivex.Observable<ResponseBean<List<CrowdMineAssetBean>>> getCrowdMineAssetList(@QueryMap Map<String, String> params);

    /**
     * 众筹详情
     */
    @GET("/v1/dto/detail")
    io.reactivex.Observable<ResponseBean<CrowdDetailBean>> getCrowdDetail(@Query("asset_dto_id") String asset_dto_id);

    /**
     * 购买
     */
    @POST("/v1/dto/buy")
    io.reactivex.Observable<ResponseBean<Integer>> buyCrowd(@Body CrowdBuyBean body);

    /**
     * 预览订单
     */
    @GET("/order/preview")
    io.reactivex.Observable<ResponseBean<PreviewOrderBean>> previewOrder(@Query("cart_id") String cart_id,
                                                                @Query("address_id") String address_id,
                                                                @Query("goods_id") String goods_id,
                                                                @Query("asset_code") String asset_code,
                                                                @Query("spec_key") String spec_key,
                                                                @Query("goods_num") long goods_num);

    /**
     * 提交订单
     */
    @POST("/order_new")
    io.reactivex.Observable<ResponseBean<PreviewSubmitOrderBean>> submitOrder(@Query("cart_id") String cart_id,
                                                                     @Query("address_id") String address_id,
                                                                     @Query("goods_id") String goods_id,
                                                                     @Query("asset_code") String asset_code,
                                                                     @Query("spec_key") String spec_key,
                                                                     @Query("goods_num") long goods_num,
                                                                     @Query("share_mobile") String share_mobile,
                                                                     @Query("note") String note);

    /**
     * 获取筹币首页管理列表
     */
    @GET("/v1/zc/list")
    io.reactivex.Observable<ResponseBean<CrowUpListBean<CrowUpProjectBean>>> getCrowUpProjects(@Query("project_type") String project_type,
                                                                                      @Query("page") int page);

    /**
     * 提交筹币订单
     */
    @FormUrlEncoded
    @POST("/v1/zc/order")
    io.reactivex.Observable<ResponseBean<SubmitOrderBean>> submitCrowdOrder(@FieldMap Map<String, String> params);

    /**
     * 获取筹币项目详情
     */
    @GET("/v1/zc")
    io.reactivex.Observable<ResponseBean<CrowUpProjectDetailBean>> getCrowUpProjectDetail(@Query("id") int id);

    /**
     * 获取筹币订单列表
     */
    @GET("/v1/zc/order")
    io.reactivex.Observable<ResponseBean<CrowUpListBean<CrowUpOrderBean>>> getCrowUpOrders(@Query("order_type") String order_type,
                                                                                  @Query("page") int page);

    /**
     * 获取筹币订单详情
     */
    @GET("/v1/zc/orderInfo")
    io.reactivex.Observable<ResponseBean<CrowUpOrderDetailBean>> getCrowUpOrderInfo(@Query("order_id") int order_id);

    /**
     * 获取筹币订单相关数量
     */
    @GET("/v1/zc/orderCode")
    io.reactivex.Observable<ResponseBean<CrowUpOrderCodeBean>> getCrowUpOrderCode(@Query("order_id") int order_id);

    /**
     * 保存银行卡信息
     */
    @POST("/v1/user-bank/save")
    io.reactivex.Observable<ResponseBean<Integer>> saveUserBank(@Body UserBankBindData body);

    /**
     * 获取银行卡列表
     */
    @GET("/v1/user-bank/get")
    io.reactivex.Observable<ResponseBean<List<UserBankBindData>>> getUserBanks(@Query("user_id") String user_id);

    /**
     * 删除银行卡
     */
    @FormUrlEncoded
    @POST("/v1/user-bank/remove")
    io.reactivex.Observable<ResponseBean<Integer>> removeUserBank(@FieldMap Map<String, String> params);

    /**
     * 获取支持银行卡
     */
    @GET("/v1/dic/get")
    io.reactivex.Observable<ResponseBean<List<SupportBankCardBean>>> getBankCardDictionary(@Query("key") String key);


    /**
     * 申请提现
     */
    @POST("/v1/user-withdrawal/apply")
    io.reactivex.Observable<ResponseBean<CashLogsItemBean>> applyWithdrawal(@Body WithdrawalSubmitBean body);

    /**
     * 提现详情
     */
    @GET("/v1/user-withdrawal/get")
    io.reactivex.Observable<ResponseBean<CashLogsMainBean>> getWithdrawalDetail(@QueryMap Map<String, String> params);


    /**
     * 推荐商品
     */
    @GET("/v1/Index/indexRecommendGoods")
    io.reactivex.Observable<ResponseBean<List<StoreRecommendBean>>> getRecommendGoods(@Query("goods_id") String goods_id,
                                                                             @Query("p") int p);

    /**
     * 首页-类目
     */
    @GET("/v1/Index/CateOneGoryList")
    io.reactivex.Observable<ResponseBean<List<CategoryBean>>> getFirstCategoryList();

    /**
     * Fetches the list behind CateTwoGoryList for one cat1_id, sent as a string query parameter.
     * The reply elements are CategoryDetailBean, a different type from the CategoryBean elements
     * returned by getFirstCategoryList and getNavigationCategories. Code that walks from one list
     * to the other therefore has to convert between the two shapes. A null cat1_id omits the key,
     * so the request becomes a plain GET of the path with no query string.
     */
    @GET("/v1/Index/CateTwoGoryList")
    io.reactivex.Observable<ResponseBean<List<CategoryDetailBean>>> getSecondCategoryList(@Query("cat1_id") String cat1_id);

    /**
     * 购物车-添加到购物车
     */
    @POST("/v1/Cart/addCart")
    io.reactivex.Observable<ResponseBean<CartBean>> addToCart(@Query("goods_id") String goods_id,
                                                     @Query("goods_num") long goods_num,
                                                     @Query("goods_spec") String goods_spec,
                                                     @Query("pay_asset_type") String pay_asset_type,
                                                     @Query("share_mobile") String share_mobile,
                                                     @Query("buy_now") int buy_now);

    /**
     * 购物车-更新购物车
     */
    @POST("/v1/Cart/updateCart")
    io.reactivex.Observable<ResponseBean<CartGoodsBean>> updateCart(@Query("cart_id") int cart_id,
                                                           @Query("goods_num") long goods_num,
                                                           @Query("spec_key") String spec_key,
                                                           @Query("pay_asset_type") String pay_asset_type);

    /**
     * 购物车-选择商品规则
     */
    @GET("/v1/Cart/getGoodsSpecs")
    io.reactivex.Observable<ResponseBean<CartSpecsBean>> getCartGoodsSpecs(@Query("goods_id") String goods_id);

    /**
     * 购物车-清除失效商品
     */
    @DELETE("/v1/Cart/clearInVailCard")
    io.reactivex.Observable<ResponseBean<String>> clearInvalidCards();

    /**
     * 购物车-筛选购物车商品
     */
    @GET("/v1/Cart/myCart")
    io.reactivex.Observable<ResponseBean<CartListBean>> getMyCart(@Query("asset_type") String asset_type);

    /**
     * 删除购物车商品
     */
    @DELETE("/v1/Cart/delCard")
    io.reactivex.Observable<ResponseBean<String>> removeCartCard(@Query("cart_id") String cart_id);

    /**
     * A form POST to /v1/pay/recharge-active that returns an OrderBean. OrderBean comes from the
     * wallet library's model package rather than this module's own models. createRecharge below
     * returns the same type, so one reply handler can serve both calls. Map keys are sent verbatim
     * as form field names, and Retrofit reports a null map, key or value as an
     * IllegalArgumentException instead of sending the request.
     */
    @POST("/v1/pay/recharge-active")
    @FormUrlEncoded
    io.reactivex.Observable<ResponseBean<OrderBean>> activateRecharge(@FieldMap Map<String, String> params);

    /**
     * Same form-POST shape and OrderBean reply as activateRecharge, differing only in the
     * recharge-new path. Because the Observable is cold, each subscription posts the form again. A
     * caller that retries after an error or subscribes twice therefore sends the recharge request
     * more than once. Any guard against that has to live outside this interface, which keeps no
     * record of earlier calls.
     */
    @POST("/v1/pay/recharge-new")
    @FormUrlEncoded
    io.reactivex.Observable<ResponseBean<OrderBean>> createRecharge(@FieldMap Map<String, String> params);

    /**
     * 好友申请或短信邀请情况
     */
    @FormUrlEncoded
    @POST("/v1/chat/update-group-status")
    io.reactivex.Observable<ResponseBean<String>> updateGroupStatus(@FieldMap Map<String, String> params);

    /**
     * 好友申请成为群成员或者拒绝提交
     */
    @POST("/v1/chat/update-group-user")
    io.reactivex.Observable<ResponseBean<String>> updateGroupUser(@Body GroupUpdateUserBean body);

    /**
     * 群成员详细
     */
    @GET("/v1/chat/group-detail")
    io.reactivex.Observable<ResponseBean<GroupDetailBean>> getGroupDetail(@Query("group_code") String group_code);


    /**
     * 群成员列表
     */
    @GET("/v1/chat/group-members")
    io.reactivex.Observable<ResponseBean<List<GroupMemberBean>>> getGroupMembers(@QueryMap Map<String, String> params);


    /**
     * 好友-更新群组信息
     */
    @FormUrlEncoded
    @POST("/v1/chat/update-group")
    io.reactivex.Observable<ResponseBean<String>> updateGroup(@FieldMap Map<String, String> params);

    /**
     * 好友-邀请群成员
     */
    @FormUrlEncoded
    @POST("/v1/chat/add-member")
    io.reactivex.Observable<ResponseBean<String>> addGroupMember(@FieldMap Map<String, String> params);

    /**
     * 好友-提供好友变更记录
     */
    @GET("/v1/chat/friend-record")
    io.reactivex.Observable<ResponseBean<List<WalletLogsItemBean>>> getFriendRecords(@QueryMap Map<String, String> params);


    /**
     * 好友-删除群联系人
     */
    @DELETE("/v1/chat/del-member")
    io.reactivex.Observable<ResponseBean<String>> removeGroupMember(@Query("user_id") String user_id,
                                                           @Query("group_code") String group_code,
                                                           @Query("group_member") String group_member);


    /**
     * 好友-删除联系人
     */
    @DELETE("/v1/chat/del-friend")
    io.reactivex.Observable<ResponseBean<Integer>> deleteFriend(@Query("user_id") String user_id,
                                                       @Query("friend_tel") String friend_tel);

    /**
     * 好友-删除群组
     */
    @DELETE("/v1/chat/del-group")
    io.reactivex.Observable<ResponseBean<String>> deleteGroup(@Query("user_id") String user_id,
                                                     @Query("group_code") String group_code);

    /**
     * 好友-备注好友
     */
    @POST("/v1/chat/friend-remark")
    io.reactivex.Observable<ResponseBean<String>> remarkFriend(@QueryMap Map<String, String> params);

    /**
     * 订单-评价列表
     */
    @GET("/v1/Comment/comment_list")
    io.reactivex.Observable<ResponseBean<EvalListBean>> getCommentList(@Query("goods_id") String goods_id,
                                                              @Query("goods_rank") String goods_rank,
                                                              @Query("page") int page);

    /**
     * 用户订单-评论
     */
    @GET("/v1/Comment/pre_comment")
    io.reactivex.Observable<ResponseBean<CartGoodsItemBean>> getPreComment(@Query("order_id") String order_id);

    /**
     * 我的评论
     */
    @GET("/v1/User/myCommentList")
    io.reactivex.Observable<ResponseBean<MyEvalListBean>> getMyComments(@Query("page") int page);

    /**
     * 发表评论
     */
    @POST("/v1/Comment/create_comment")
    io.reactivex.Observable<ResponseBean<EvalResult>> createComment(@Query("order_id") String order_id,
                                                           @Query("json_str") String json_str);

    /**
     * 用户订单列表
     */
    @GET("/v1/User/orderList")
    io.reactivex.Observable<ResponseBean<List<CartGoodsItemBean>>> getOrderList(@Query("p") int p,
                                                                       @Query("type") String type);

    /**
     * 订单-订单详情
     */
    @GET("/v1/User/orderDetail")
    io.reactivex.Observable<ResponseBean<OrderDetailBean>> getOrderDetail(@Query("store_order_sn") String store_order_sn);


    /**
     * 商城配置
     */
    @GET("/v1/Config/getMallConfig")
    io.reactivex.Observable<ResponseBean<StoreConfigBean>> getStoreConfig();

    /**
     * 订单-确认收货
     */
    @POST("/v1/User/orderConfirm")
    io.reactivex.Observable<ResponseBean<String>> confirmOrder(@Query("order_id") String order_id);

    /**
     * 订单-取消订单
     */
    @GET("/v1/User/cancelOrder")
    io.reactivex.Observable<ResponseBean<String>> cancelOrder(@Query("order_id") String order_id);

    /**
     * 收藏店铺
     */
    @PUT("/v1/Store/collectStoreOrNo")
    io.reactivex.Observable<ResponseBean<String>> collectStore(@Query("store_id") int store_id);

    /**
     * 用户关注的店铺
     */
    @GET("/v1/User/getUserStore")
    io.reactivex.Observable<ResponseBean<FollowStoreBean>> getFollowedStores(@Query("p") int p,
                                                                    @Query("store_name") String store_name);

    /**
     * 用户团队业绩
     */
    @GET("/v1/user/get-children")
    io.reactivex.Observable<ResponseBean<List<ShareDetailItemBean>>> getChildShares(@QueryMap Map<String, String> params);

    /**
     * 商城-添加到收藏
     */
    @POST("/v1/Cart/addCollect")
    io.reactivex.Observable<ResponseBean<String>> addCollect(@Query("goods_id") String goods_id);

    /**
     * 商城-我的收藏
     */
    @GET("/v1/Cart/myCollect")
    io.reactivex.Observable<ResponseBean<StoreCollectBean>> getMyCollects(@Query("goods_name") String goods_name,
                                                                 @Query("p") int p);

    /**
     * 商城-删除收藏
     */
    @DELETE("/v1/Cart/delCollect")
    io.reactivex.Observable<ResponseBean<String>> removeCollect(@Query("goods_id") String goods_id);

    /**
     * 支付方式
     */
    @GET("/v1/pay/methods")
    io.reactivex.Observable<ResponseBean<List<PayMethodBean>>> getPayMethods();

    /**
     * A form POST under /merchant rather than /v1 or /v2. The leading slash makes the path
     * absolute, so only the host of the base URL is kept and any path prefix the base URL carries
     * is discarded. createTradeNo further down posts to /merchant/ with a trailing slash, which is
     * a distinct URL from /merchant/pay and from /merchant. The reply decodes to WecPayData from
     * the shopstore model package.
     */
    @FormUrlEncoded
    @POST("/merchant/pay")
    io.reactivex.Observable<ResponseBean<WecPayData>> submitMerchantPay(@FieldMap Map<String, String> params);

    /**
     * 推荐的活动
     */
    @GET("/v1/activity/recommends")
    io.reactivex.Observable<ResponseBean<ActivityBean>> getActivityRecommends();


    //*******************************************商家中心*******************************************//

    /**
     * 商家中心-用户信息
     */
    @GET("/v1/User/userIndex")
    io.reactivex.Observable<ResponseBean<PersonBean>> getUserIndex();

    /**
     * 商家中心-店铺信息
     */
    @GET("/v1/Store/storeBaseInfo")
    io.reactivex.Observable<ResponseBean<StoreBaseInfoBean>> getStoreBaseInfo(@Query("store_id") int store_id);

    /**
     * 商家中心-收益提现-首页信息
     */
    @GET("/v1/CashWithdrawal/index")
    io.reactivex.Observable<ResponseBean<StoreWithdrawCash>> getWithdrawalIndex();

    /**
     * 商家中心-收益提现-提现记录
     */
    @GET("/v1/CashWithdrawal/order_list")
    io.reactivex.Observable<ResponseBean<StoreWithdrawalOrder>> getWithdrawalOrders(@Query("status") String status,
                                                                           @Query("p") int p,
                                                                           @Query("page_size") int page_size);


    /**
     * 商家中心-收益提现-提现详情
     */
    @GET("/v1/CashWithdrawal/index_order_detail")
    io.reactivex.Observable<ResponseBean<StoreWithdrawalIndex>> getWithdrawalIndexDetail(@Query("days") int days);

    /**
     * 商家中心-获取店铺分类
     */
    @GET("/v1/Store/storeGoodsClass")
    io.reactivex.Observable<ResponseBean<List<StoreMainFilterBean>>> getStoreClasses(@Query("store_id") int store_id);

    /**
     * 商家中心-获取店铺热门商品
     */
    @GET("/v1/Store/storeHotGoodsName")
    io.reactivex.Observable<ResponseBean<List<String>>> getHotGoodsNames(@Query("store_id") int store_id);


    //************************************************行情*******************************************//

    /**
     * 数字资产挂单
     */
    @POST("/v1/market/resting-offers")
    io.reactivex.Observable<ResponseBean<TipTaskBean>> placeOffers(@Body MarketOfferBean body);

    /**
     * 移除一个挂单
     */
    @POST("/v1/market/remove-offers")
    io.reactivex.Observable<ResponseBean<TransferSucceedBean>> removeOffers(@Body MarketDeleteOfferBean body);

    /**
     * 移除全部挂单
     */
    @POST("/v1/market/remove-all-offers")
    io.reactivex.Observable<ResponseBean<String>> removeAllOffers(@Body MarketRemoveAllOfferBody body);

    /**
     * 单笔挂单详情
     */
    @GET("/v1/market/offers")
    io.reactivex.Observable<ResponseBean<OrdersResponseBean>> getMarketOffers(@QueryMap Map<String, String> params);

    /**
     * 盘面挂单列表
     */
    @GET("/v1/market/order-books")
    io.reactivex.Observable<ResponseBean<OrderBooksBean>> getOrderBooks(@Query("selling_asset_code") String selling_asset_code,
                                                               @Query("buying_asset_code") String buying_asset_code);

    /**
     * 交易对最新交易列表
     */
    @GET("/v1/market/trades")
    io.reactivex.Observable<ResponseBean<ExchangeTradesBean>> getMarketTrades(@Query("selling_asset_code") String selling_asset_code,
                                                                     @Query("buying_asset_code") String buying_asset_code);


    /**
     * 获取用户交易历史-成交历史
     */
    @GET("/v1/market/account-trades")
    io.reactivex.Observable<ResponseBean<HistoryOrdersResponseBean>> getAccountTrades(@QueryMap Map<String, String> params);

    /**
     * 资产币种评论
     */
    @GET("/v1/market/comment")
    io.reactivex.Observable<ResponseBean<com.talleza.wallets.mvp.model.market.CommentBean>> getMarketComment(@Query("asset_code") String asset_code);

    /**
     * 获取关注信息
     */
    @GET("/v1/market/collect")
    io.reactivex.Observable<ResponseBean<List<CollectBean>>> getMarketCollects();

    /**
     * 关注市场
     */
    @POST("/v1/market/collect")
    io.reactivex.Observable<ResponseBean<String>> addMarketCollect(@Body CollectBody body);

    /**
     *  取消关注
     */
    @DELETE("/v1/market/collect")
    io.reactivex.Observable<ResponseBean<String>> removeMarketCollect(@Query("selling_asset_code") String selling_asset_code,
                                                             @Query("buying_asset_code") String buying_asset_code);

    /**
     * 行情状态列表
     */
    @GET("/v1/market/list")
    io.reactivex.Observable<ResponseBean<List<MarketStatusBean>>> getMarketList();

    //************************************************钱包*******************************************//

    /**
     * 区块链浏览器节点信息
     */
    @GET("/v1/browser/nodes")
    io.reactivex.Observable<ResponseBean<List<NodeListInfo>>> getNodes();

    /**
     * 区块链-获取节点信息
     */
    @GET("/v1/browser/info")
    io.reactivex.Observable<ResponseBean<NodeBaseInfo>> getNodeInfo();

    /**
     * 数字资产钱包查询
     */
    @GET("/v1/wallet/settings")
    io.reactivex.Observable<ResponseBean<ChargeBean>> getWalletSettings();

    //************************************************启动*******************************************//

    /**
     * APP图片启动
     */
    @GET("/v2/app-ad/start")
    io.reactivex.Observable<ResponseBean<LaunchPageModel>> getLaunchPage();

    /**
     * 问题获取
     */
    @GET("/v1/question")
    io.reactivex.Observable<ResponseBean<List<WecTestBean>>> getQuestions(@Query("key") String key);

    //************************************************更新*******************************************//

    /**
     * 获取手机APP最新版本信息
     */
    @GET("/v1/version/top")
    io.reactivex.Observable<ResponseBean<UpDataBean>> getTopVersion(@Query("type") String type);

    /**
     * 获取手机APP版本信息列表
     */
    @GET("/v1/version/get-list")
    io.reactivex.Observable<ResponseBean<List<UpDataBean>>> getVersionList(@QueryMap Map<String, String> params);

    //************************************************新闻*******************************************//

    @GET("/v2/news/{id}")
    io.reactivex.Observable<ResponseBean<NewsBean>> getNews(@Path("id") String id);

    /**
     * Sends news_id to /v1/news/like as a GET and decodes TipTaskBean, the same payload type
     * placeOffers returns. markNewsRead and shareNews below send the same kind of article
     * identifier under the key id, not news_id. Each of these methods needs its own key, and
     * copying the query key from one to another would make the server see a different parameter. A
     * null argument leaves the URL with no query string.
     */
    @GET("/v1/news/like")
    io.reactivex.Observable<ResponseBean<TipTaskBean>> likeNews(@Query("news_id") String news_id);

    @GET("/v2/news/column")
    io.reactivex.Observable<ResponseBean<List<NewsColumnBean>>> getNewsColumns();

    /**
     * A GET under the /v2 prefix that sends the identifier as id and decodes TipTaskBean.
     * shareNews below uses the same query key but the /v1 prefix, and likeNews uses news_id under
     * /v1. The versions and keys therefore differ pairwise across the three, and each path has to
     * be matched with its own key. Since the verb is GET, the request carries no body and every
     * input is in the URL.
     */
    @GET("/v2/news/read")
    io.reactivex.Observable<ResponseBean<TipTaskBean>> markNewsRead(@Query("id") String id);

    /**
     * Posts nothing in a body: the identifier goes out as the id query parameter of a GET to
     * /v1/news/share, and the reply is TipTaskBean. This is the same payload type as likeNews,
     * markNewsRead and placeOffers. Callers can therefore handle all four with one TipTaskBean
     * handler. A null id simply drops the parameter rather than failing locally.
     */
    @GET("/v1/news/share")
    io.reactivex.Observable<ResponseBean<TipTaskBean>> shareNews(@Query("id") String id);

    /**
     * A POST whose whole input is one program_sort string carried in the query, so its internal
     * format is whatever the caller builds. Retrofit percent-encodes the value, so an ampersand
     * inside it is sent as %26 and cannot split into a second parameter. The reply is a bare
     * string. getHomeTabs and getWeexAppVersion share the /v2/program prefix with this method.
     */
    @POST("/v2/program/user-sort")
    io.reactivex.Observable<ResponseBean<String>> setProgramSort(@Query("program_sort") String program_sort);

    /**
     * An argument-free GET that decodes into LockPointModel. Because the path starts with a slash
     * it resolves from the host root. verifyGesturePoint, just below, has no leading slash and so
     * resolves differently against the same base URL. The two requests can therefore land under
     * different path prefixes whenever the base URL carries a path of its own.
     */
    @GET("/v1/gesture/point")
    io.reactivex.Observable<ResponseBean<LockPointModel>> getGesturePoint();

    /**
     * The path lacks a leading slash, so it resolves relative to the base URL's path instead of
     * the host root. With a base URL path of /api/, this call goes to /api/v1/gesture/verify-point
     * while getGesturePoint still goes to /v1/gesture/point. resetAccounts and recoverAccounts
     * resolve the same relative way. The sign value is sent as a query parameter of the POST, and
     * the reply decodes to VerifyPointModel.
     */
    @POST("v1/gesture/verify-point")
    io.reactivex.Observable<ResponseBean<VerifyPointModel>> verifyGesturePoint(@Query("sign") String sign);

    /**
     * 获取用户的分享信息
     */
    @GET("/v1/user/register-share")
    io.reactivex.Observable<ResponseBean<ShareBean>> getRegisterShare(@Query("user_id") String parent_user_id);

    /**
     * 获取任务信息
     */
    @GET("/v2/task")
    io.reactivex.Observable<ResponseBean<TaskBean>> getTask();

    /**
     * An argument-free GET listing entries as OtherAuthBean. loginBindOauth below returns a single
     * OtherAuthBean, so list entries and that reply share one shape. The list is fetched fresh on
     * each subscription, because this interface caches nothing. Callers that show it repeatedly
     * therefore issue one request each time they subscribe.
     */
    @GET("/v2/oauth/auth-list")
    io.reactivex.Observable<ResponseBean<List<OtherAuthBean>>> getOauthList();

    /**
     * 授权方式登录
     * @param login_type 授权方式
     * @param code       授权码
     */
    @POST("/v2/oauth/login")
    io.reactivex.Observable<ResponseBean<UserDataEntity>> loginOauth(@Query("login_type") String login_type,
                                                            @Query("code") String code);

    /**
     * Takes the same two query keys as loginOauth, login_type and code, but decodes OtherAuthBean
     * where loginOauth decodes UserDataEntity. The caller must pick the method whose payload type
     * it expects. Both are POSTs whose arguments all travel in the URL, so the request body is
     * empty. A null code or login_type is left out of the query rather than sent as a literal
     * null.
     */
    @POST("/v2/oauth/login-bind")
    io.reactivex.Observable<ResponseBean<OtherAuthBean>> loginBindOauth(@Query("login_type") String login_type,
                                                               @Query("code") String code);

    /**
     * Sends five string values as query parameters of a POST, each under the key in its
     * annotation, so the Java parameter names do not affect the request. Any argument passed as
     * null is left out of the URL. The reply decodes to UserDataEntity, the same type returned by
     * loginOauth, getUser and editUser. A successful bind therefore yields the same user shape as
     * a direct login.
     */
    @POST("/v2/oauth/bind")
    io.reactivex.Observable<ResponseBean<UserDataEntity>> bindOauth(@Query("tel") String tel,
                                                           @Query("pwd") String pwd,
                                                           @Query("verify_code") String verify_code,
                                                           @Query("auth_user_id") String auth_user_id,
                                                           @Query("recommend_openid") String recommend_openid);

    /**
     * 其它授权设置密码
     */
    @POST("/v2/oauth/pwd")
    io.reactivex.Observable<ResponseBean<String>> setOauthPassword(@Query("pwd") String pwd,
                                                          @Query("confirm_pwd") String confirm_pwd);

    /**
     * 其它授权解绑
     */
    @POST("/v2/oauth/unbind")
    io.reactivex.Observable<ResponseBean<String>> unbindOauth(@Query("auth_user_id") String auth_user_id,
                                                     @Query("third_type") String third_type,
                                                     @Query("pay_pwd") String pay_pwd);

    /**
     * 上传图片
     */
    @POST("/v1/Qiniu/getQiniuUploadToken")
    io.reactivex.Observable<ResponseBean<QiNiuUploadTokenBean>> getQiniuUploadToken();

    /**
     * 货币选购起发起的创建交易流水号
     */
    @POST("/merchant/")
    @FormUrlEncoded
    io.reactivex.Observable<ResponseBean<TradeNoData>> createTradeNo(@FieldMap Map<String, String> params);

    @GET("/v2/user-payment-code/limit")
    io.reactivex.Observable<ResponseBean<List<QuotaBean>>> getPaymentLimits();

    /**
     * POSTs asset_code and amount as query parameters and returns a single QuotaBean, the element
     * type of getPaymentLimits. The amount is a String, so it goes out exactly as the caller
     * formatted it. For example, "10.50" is sent as 10.50 with its trailing zero kept, rather than
     * passing through any numeric conversion. A null amount or code drops that key from the URL.
     */
    @POST("/v2/user-payment-code/limit")
    io.reactivex.Observable<ResponseBean<QuotaBean>> setPaymentLimit(@Query("asset_code") String asset_code,
                                                            @Query("amount") String amount);

    /**
     * 用户收款码
     */
    @POST("/v2/user-payment-code/code")
    io.reactivex.Observable<ResponseBean<FKQrBean>> getPaymentCode(@Query("address") String address,
                                                          @Query("seed") String seed);

    /**
     * 用户确认收款
     */
    @POST("/v2/user-payment-code/confirm")
    io.reactivex.Observable<ResponseBean<QrPayResultBean>> confirmPayment(@Query("address") String address,
                                                                 @Query("seed") String seed,
                                                                 @Query("out_trade_no") String out_trade_no);

    /**
     * An argument-free GET decoding into HomeBlockBean. Like getAppIndex below, it has a leading
     * slash and no /v1 or /v2 segment before the name, so it resolves from the host root directly.
     * Every subscription fetches afresh. Keeping this data between screens is left to callers,
     * since the interface holds no cache.
     */
    @GET("/v2/get-app-data-slt")
    io.reactivex.Observable<ResponseBean<HomeBlockBean>> getHomeBlocks();

    /**
     * A parameterless GET whose payload is HomeData, resolved from the host root like
     * getHomeBlocks. Both home requests are independent here: neither method takes input from the
     * other. They can therefore be subscribed to separately or combined by the caller, and issued
     * concurrently. The reply is wrapped in ResponseBean like nearly all other methods in this
     * interface.
     */
    @GET("/v2/get-app-index")
    io.reactivex.Observable<ResponseBean<HomeData>> getAppIndex();

    /**
     * The id is a primitive int, so it is always sent: passing 0 yields id=0 in the query rather
     * than omitting the key as a null String would. The reply decodes to WeexAppUpdateBean. This
     * method sits under the same /v2/program prefix as getHomeTabs and setProgramSort, and like
     * them it returns its result wrapped in ResponseBean.
     */
    @GET("/v2/program/version-top")
    io.reactivex.Observable<ResponseBean<WeexAppUpdateBean>> getWeexAppVersion(@Query("id") int id);

    /**
     * An argument-free GET returning List<HomeTabListBean> from /v2/program/list. setProgramSort
     * posts a program_sort string to the neighbouring user-sort path. Any link between the order
     * this list arrives in and that string is kept by the server, not by this interface. The
     * interface stores neither value.
     */
    @GET("/v2/program/list")
    io.reactivex.Observable<ResponseBean<List<HomeTabListBean>>> getHomeTabs();

    @POST("/v1/pay/shop-buy")
    @FormUrlEncoded
    io.reactivex.Observable<ResponseBean<PayDataBean>> shopBuy(@FieldMap Map<String, String> params);

    /**
     * Sends RedEnvelopeBean as the request body, serialized by the converter registered with the
     * Retrofit instance; a null body is rejected with IllegalArgumentException. The reply is an
     * Integer. openRedEnvelope and the two history reads follow: getReceivedRedEnvelopes and
     * getSentRedEnvelopes share the generic ResRedEnvelopeBody wrapper, filled with
     * ReceivedRedEnvelopeLog and UserSendRedEnvelopeLog respectively. getRedEnvelopeInfo reads one
     * envelope by id.
     */
    @POST("/v1/redpacket/create")
    io.reactivex.Observable<ResponseBean<Integer>> createRedEnvelope(@Body RedEnvelopeBean body);

    /**
     * 查收红包
     */
    @FormUrlEncoded
    @POST("/v1/redpacket/open")
    io.reactivex.Observable<ResponseBean<RedEnvelopeReceivedResponse>> openRedEnvelope(@FieldMap Map<String, String> params);

    /**
     * 获取收到红包
     */
    @GET("/v1/redpacket/my-receives")
    io.reactivex.Observable<ResponseBean<ResRedEnvelopeBody<ReceivedRedEnvelopeLog>>> getReceivedRedEnvelopes(@QueryMap Map<String, String> params);

    /**
     * 获取发出红包
     */
    @GET("/v1/redpacket/my-sends")
    io.reactivex.Observable<ResponseBean<ResRedEnvelopeBody<UserSendRedEnvelopeLog>>> getSentRedEnvelopes(@QueryMap Map<String, String> params);

    /**
     * 红包详情
     */
    @GET("/v1/redpacket/info")
    io.reactivex.Observable<ResponseBean<RedEnvelopeInfo>> getRedEnvelopeInfo(@Query("id") String id);

}
