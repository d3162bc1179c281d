/*
 * Presenter that holds a set of store search filters and turns them into the request returned by
 * fetchData. It also makes two standalone calls whose results go to a CountryCodeView. Callers set
 * the filters with setSearchParams first; until then page and pageSize are 0 and the other filters
 * are null. Each standalone call passes its Observable to convert with a SimpleObserver that casts
 * view to CountryCodeView on both success and failure.
 */
package com.talleza.wallets.mvp.presenter.stroes.store;

import android.app.Activity;

import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.utilslibrary.retrofit.bean.ResponseBean;
import com.talleza.wallets.mvp.model.store.CountryCodeBean;
import com.talleza.wallets.mvp.presenter.stroes.StoreOrderView;
import com.talleza.wallets.mvp.views.megastore.CountryCodeView;

import java.util.List;

import io.reactivex.Observable;

public class MegaStorePresenter extends ResponseLoadPresenter implements StoreOrderView {
    /**
     * The numeric filters minPrice, maxPrice, sortType and region are held as strings, filled by
     * String.valueOf in setSearchParams. For example, a minPrice of 0 is stored as "0", so none of
     * them is null after that call.
     */
    private int page;
    private String keyword;
    private String categoryId;
    private String brandId;
    private String minPrice;
    private String maxPrice;
    private String sortType;
    private String region;
    private int pageSize;
    private String tag;

    public MegaStorePresenter(Activity activity) {
        super(activity);
    }

    @Override
    public Observable<ResponseBean<String>> fetchData() {
        // Builds a new Observable from whatever the fields hold at this moment, so setSearchParams
        // must run before fetchData for the filters to apply.
        return getStoreUrl(mContext).addAddress(page, keyword, categoryId, brandId, minPrice, maxPrice, sortType, region, tag, pageSize);
    }

    /**
     * Overwrites every filter at once and offers no partial update, so callers must pass all
     * values again to change a single one.
     */
    public void setSearchParams(int page, String keyword, String categoryId, String brandId, int minPrice,
                                   int maxPrice, int sortType, int region, String tag,int pageSize){
       this.page = page;
       this.keyword = keyword;
       this.categoryId = categoryId;
       this.brandId = brandId;
       this.minPrice = String.valueOf(minPrice);
       this.maxPrice = String.valueOf(maxPrice);
       this.sortType = String.valueOf(sortType);
       this.region = String.valueOf(region);
       this.tag = tag;
       this.pageSize = pageSize;
       }

    @Override
    public Observable<ResponseBean> fetchExtra() {
        return null;
    }

    public void loadDetail(int productId) {
        // The id is turned into a string before the call, so 42 is sent as "42". Because the
        // Observable is a raw type, the observer's String type is not checked at compile time.
        Observable  result =  getStoreUrl(mContext).deleteAddress(String.valueOf(productId));
        convert(result, new SimpleObserver<String>() {
            @Override
            public void onNext(String result) {
                super.onNext(result);
                ((CountryCodeView) view).hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError( e);
                ((CountryCodeView) view).showCountryCodeError(e);
            }

        }, false);
    }

    /**
     * The list from the server goes to showCountryCodes unchanged. Failures go to showUpdateError,
     * not to the showCountryCodeError that loadDetail uses.
     */
    public void loadCountryCodes() {
        convert(getStoreUrl(mContext).getCountryCodes(), new SimpleObserver<List<CountryCodeBean>>() {

            @Override
            public void onNext(List<CountryCodeBean> result) {
                super.onNext(result);
                ((CountryCodeView) view).showCountryCodes(result);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ((CountryCodeView) view).showUpdateError(e);
            }
        }, false);
    }
}
