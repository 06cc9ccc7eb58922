/*
 * Fetches a user's favorite light apps through FavoriteRepository.inquireCollect and pushes them
 * to the view. The request stays bound to the activity lifecycle until DESTROY. On success the raw
 * body goes to parseResponse, which turns each entry of the "resources" array into a LightAppItem
 * through the repository. HTTP failures and malformed JSON both reach the view as toastMessage.
 */
package com.eldero.android.product.component.favorite.presenter;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.HttpCallback;
import com.eldero.android.product.component.favorite.FavoriteRepository;
import com.eldero.android.product.component.favorite.contract.FavoriteAppContract;
import com.eldero.android.product.component.lightapp.LightAppItem;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteAppPresenter extends BasePresenter<FavoriteAppContract.FavoriteAppView, ActivityEvent> {


    public void loadFavorites(String userId) {
        // A new repository is made on each call, and the callback below captures it to parse every
        // app entry.
        FavoriteRepository repository = new FavoriteRepository();
        repository.inquireCollect(userId,"1")
            .execute(getLifecycle(), ActivityEvent.DESTROY, new HttpCallback() {

                public void parseResponse(String response) {
                    try {
                        List<LightAppItem> lightAppItemList = new ArrayList<>();
                        JSONObject resultJsonObj = new JSONObject(response);
                        // A missing or non-array "resources" field yields null, which the loop
                        // guard treats as zero entries. The view then receives an empty list, not
                        // an error.
                        JSONArray jsonArray = resultJsonObj.optJSONArray("resources");
                        for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                            lightAppItemList.add(repository.parseLightApp(jsonObject));
                        }
                        String result=resultJsonObj.optString("result","false");
                        // Every callback checks for a null view before calling it.
                        if (getView() != null) {
                            getView().showApps(lightAppItemList);
                        }
                    } catch (JSONException e) {
                        // A malformed body is logged and reported to the view as a message.
                        ThrowableExtension.printStackTrace(e);
                        if (getView() != null) {
                            getView().toastMessage(e.getMessage());
                        }
                    }

                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    if (getView() != null) {
                        getView().toastMessage(errMsg);
                    }
                }

                @Override
                public void onSuccess(Object response) {
                    // The body is cast to String, because parseResponse expects the raw JSON text.
                    parseResponse((String) response);
                }
            });
    }
}
