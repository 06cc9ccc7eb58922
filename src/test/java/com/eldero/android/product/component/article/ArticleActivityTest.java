/*
 * Opens an article from a list row built by hand and checks that the web view's loaded HTML holds
 * its title and body and that the comment counter reads 2. It then taps the favourite button and
 * confirms that the title appears in a newly built FavoriteActivity list. The run calls give the
 * test server's replies time to arrive before each check.
 */
package com.eldero.android.product.component.article;

import static com.eldero.android.product.component.infolist.Screens.layout;
import static com.eldero.android.product.component.infolist.Screens.open;
import static com.eldero.android.product.component.infolist.Screens.run;
import static com.eldero.android.product.component.infolist.Screens.shownTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.favorite.activity.FavoriteActivity;
import com.eldero.android.product.component.infolist.BackendTest;
import com.eldero.android.product.component.infolist.InfoItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ArticleActivityTest extends BackendTest {
    @Test
    public void anArticleShowsItsTitleBodyAndCommentCountAndIsFavourited() throws Exception {
        // The list row the article is opened from.
        InfoItem item = new InfoItem();
        item.setTitleId("1201");
        item.setColumnId("12");
        item.setTitleText("自治区出台优化营商环境若干措施");
        item.setListType("1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class).putExtra("INFO_ENTITY", item);
        ArticleActivity activity = (ArticleActivity) open(intent);
        run(1000);
        // The WebView is taken as the first child of its container rather than by id. The article
        // is read from the last loadDataWithBaseURL call the shadow recorded, because the page is
        // loaded as data and not from a URL.
        WebView web = (WebView) ((ViewGroup) activity.findViewById(R.id.webview_linearlayout)).getChildAt(0);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("自治区出台优化营商环境若干措施"));
        assertTrue(html, html.contains("措施共二十条，进一步压减企业开办时间。"));
        assertEquals("2", ((TextView) activity.findViewById(R.id.comment_num_txt)).getText().toString());

        activity.findViewById(R.id.content_collect).performClick();
        assertEquals(activity.getString(R.string.favorite_success), ShadowToast.getTextOfLatestToast());
        run(500);
        // A new FavoriteActivity is built after the tap, so its list is loaded afresh and must
        // already include the article just favourited.
        FavoriteActivity favorites = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        run(500);
        ListView list = favorites.findViewById(R.id.infolist);
        // The list gets a 480 by 2000 size so that its rows are laid out as child views whose
        // texts can be read.
        layout(list, 480, 2000);
        List<String> shown = shownTexts(list);
        assertTrue(shown.toString(), shown.contains("自治区出台优化营商环境若干措施"));
    }
}
