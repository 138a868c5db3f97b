/*
 * Declares the Retrofit endpoints the library calls; each takes its request address through @Url,
 * so a relative value resolves against the client's base URL. POST methods send their parameters
 * as form-encoded fields, and GET methods send none. The String-returning methods suit the
 * scalars-converted service from NetRetrofitUtils, and the BaseResponse ones suit the custom JSON
 * converter; NetRetrofitControl picks among them.
 */
package com.meizu.net.lockscreenlibrary.manager.utilstool.netutils.retrofit;

import com.meizu.net.lockscreenlibrary.model.info.wallpaper.FestivalWallpaperInfo;
import com.meizu.net.lockscreenlibrary.model.info.wallpaper.PosterInfo;
import com.meizu.net.lockscreenlibrary.model.internet.BaseResponse;
import com.meizu.net.lockscreenlibrary.model.internet.LockCategoryValue;
import com.meizu.net.lockscreenlibrary.model.internet.MzAdValue;
import com.meizu.net.lockscreenlibrary.model.internet.VariedWallpaperValue;
import com.meizu.net.lockscreenlibrary.model.internet.category.CategoryValue;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 网络请求
 */
public interface NetRetrofitAPIService {

    @FormUrlEncoded
    @POST
    Call<BaseResponse<List<MzAdValue>>> postMzAdValue(@Url String url, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST
    Call<BaseResponse<List<VariedWallpaperValue>>> postVariedWallpaperValue(@Url String url, @FieldMap Map<String, String> fields);

    /**
     * Used by NetRetrofitControl for any String or untyped request sent as POST.
     */
    @FormUrlEncoded
    @POST
    Call<String> postCommon(@Url String url, @FieldMap Map<String, String> fields);

    @GET
    Call<BaseResponse<CategoryValue>> getCategoryUrl(@Url String url);

    @GET
    Call<BaseResponse<LockCategoryValue>> getLockCategoryValue(@Url String url);

    @GET
    Call<BaseResponse<FestivalWallpaperInfo>> requestFestivalInfo(@Url String url);

    @GET
    Call<BaseResponse<PosterInfo>> requestPosterInfo(@Url String url);

    @GET
    Call<String> getCommon(@Url String url);

}
