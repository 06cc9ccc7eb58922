/*
 * Checks that a light app subscribed for a user through FavoriteRepository shows up as the only
 * tile of that user's favorites grid, and that tapping the tile opens the light app's web view
 * screen marked as subscribed. The subscription request goes to the backend started by
 * BackendTest, and the test then opens FavoriteAppActivity for the same user id, lays out the grid
 * and clicks its first tile.
 */
package com.eldero.android.product.component.favorite;

import static com.eldero.android.product.component.infolist.Screens.layout;
import static com.eldero.android.product.component.infolist.Screens.next;
import static com.eldero.android.product.component.infolist.Screens.open;
import static com.eldero.android.product.component.infolist.Screens.run;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.eldero.android.complat.http.callback.HttpCallback;
import com.eldero.android.product.R;
import com.eldero.android.product.component.favorite.activity.FavoriteAppActivity;
import com.eldero.android.product.component.infolist.BackendTest;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FavoriteAppActivityTest extends BackendTest {
    @Test
    public void theUsersSubscribedAppsAreShownAndOpenAsSubscribed() throws Exception {
        // Both callbacks are empty: the grid assertions below are what show whether the
        // subscription reached the backend.
        new FavoriteRepository().collect("u1001", "zhangsan", "202", "公积金查询", "1").execute(new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
        // The backend answers in real time while run idles the main looper in 50 ms steps, so this
        // gives the request time to finish before the screen asks for the list.
        run(500);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FavoriteAppActivity.class).putExtra("userid", "u1001");
        FavoriteAppActivity activity = (FavoriteAppActivity) open(intent);
        RecyclerView grid = activity.findViewById(R.id.favorite_rv);
        // Under Robolectric the RecyclerView has no child views until it is measured and laid out,
        // so without this the child count would be 0.
        layout(grid, 480, 800);
        assertEquals(1, grid.getChildCount());
        View tile = grid.getChildAt(0);
        assertEquals("公积金查询", ((TextView) tile.findViewById(R.id.lightapp_item_title)).getText().toString());

        tile.performClick();
        // next() hands back the intent the tile's click started, or null if the click started
        // nothing.
        Intent opened = next();
        assertEquals(AppWebviewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("202", opened.getStringExtra("app_id"));
        // The subscribed flag travels as the string "true", not as a boolean extra.
        assertEquals("true", opened.getStringExtra("isCollect"));
    }
}
