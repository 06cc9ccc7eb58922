/*
 * Exercises the personal-centre screens against the test backend. Each test signs a user in
 * through SignIn, opens a screen with Robolectric and waits until the expected texts are shown. It
 * then taps through to the next screen and checks the intent that was started, often replaying it
 * into the following screen. The helpers keep this flow uniform: shows polls the window's texts,
 * tap finds the view that takes the click, started checks where an intent leads, and open turns an
 * intent into a resumed activity.
 */
package com.eldero.android.product.gxproject.mine;

import static com.eldero.android.product.component.infolist.Screens.next;
import static com.eldero.android.product.component.infolist.Screens.run;
import static com.eldero.android.product.component.infolist.Screens.shownTexts;
import static com.eldero.android.product.component.infolist.Screens.waitFor;
import static com.eldero.android.product.gxproject.matter.MatterScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.BackendTest;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.gxproject.mine.activity.GXCardDetailActivity;
import com.eldero.android.product.gxproject.mine.activity.GXCardMoreDetailActivit;
import com.eldero.android.product.gxproject.mine.activity.GXDonthingContentActivity;
import com.eldero.android.product.gxproject.mine.activity.GXDothingListActivity;
import com.eldero.android.product.gxproject.mine.activity.GXMineCardActivity;
import com.eldero.android.product.gxproject.mine.activity.GXMineDothingTabActivity;
import com.eldero.android.product.gxproject.mine.activity.GXMineOrderActivity;
import com.eldero.android.product.gxproject.mine.activity.GXMineScOrFootActivity;
import com.eldero.android.product.gxproject.mine.activity.GxMineHomeActivity;
import com.eldero.android.product.gxproject.mine.fragment.GXMineFragment;
import com.eldero.android.product.gxproject.mine.remote.MineApi;
import com.eldero.android.product.gxproject.user.SignIn;
import com.eldero.android.product.gxproject.user.model.UserCallbacks;
import com.eldero.android.product.gxproject.user.model.UserManager;
import com.eldero.android.product.gxproject.webview.GXMatterWebViewActivity;
import com.eldero.android.product.gxproject.webview.GXUserWebViewActivity;
import com.eldero.android.product.rx.MaskUtils;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A tall screen lets long lists lay out more rows, so texts near the bottom also count as shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class MineTest extends BackendTest {
    /** Waits until the screen shows all the texts, then returns what it shows. */
    private static List<String> shows(Activity activity, String... wanted) throws InterruptedException {
        // The decor view covers the whole window, so texts from any fragment or list on the screen
        // count.
        View root = activity.getWindow().getDecorView();
        // The lambda calls shownTexts again on every poll, so each check sees the views as they
        // are at that moment.
        BooleanSupplier all = () -> shownTexts(root).containsAll(Arrays.asList(wanted));
        // up to 25 s of app time: a screen may make several calls
        waitFor(Duration.ofSeconds(25), all);
        // The assertion after the wait turns a wait that ended without all texts into a failure
        // whose message lists everything that was shown.
        List<String> shown = shownTexts(root);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(wanted)));
        return shown;
    }

    /** Taps the shown view with the text, or its row when the row takes the taps. */
    private static void tap(Activity activity, String text) {
        View view = withText(activity.getWindow().getDecorView(), text);
        // Text views often have no listener, so the loop climbs to the first ancestor that has
        // one; a view with its own listener is tapped directly.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static Intent started(Class<?> screen) {
        // Comparing class names checks which screen was started without launching it.
        Intent intent = next();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * setup runs create, start, post-create, resume and visible in order, so the screen is already
     * showing when it is returned.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void mineTabAsksToLogInThenShowsTheUsersNameCasesConsultationsAndComplaints() throws Exception {
        // A bare FragmentActivity hosts the fragment, so the fragment is tested without the app's
        // main screen around it.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views exist before shows starts polling
        // them.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new GXMineFragment()).commitNow();
        // While signed out, the fragment offers the login entry.
        shows(host, "个人中心", "登录");
        tap(host, "登录");
        // Login goes through the OAuth authorize page, opened in the user web view.
        assertEquals(AppConfig.OAUTH_AUTHORIZE_URL, started(GXUserWebViewActivity.class).getStringExtra("URL"));

        // The user signs in after the fragment is already showing, so the check proves the
        // fragment refreshes on login without being recreated.
        SignIn.login("zhangsan");
        // The name is shown masked, so the expected text is built with maskHalf instead of being
        // written out.
        shows(host, MaskUtils.maskHalf("张三"), "社会保障卡申领", "受理通过", "户口迁移登记", "准予许可",
                "社保卡补办需要哪些材料？", "窗口排队时间过长");
        tap(host, "我的预约");
        started(GXMineOrderActivity.class);

        // A separate UserManager signs the user out, so the fragment has to notice the change by
        // itself.
        UserManager users = new UserManager();
        users.logout(users.getCurrentUser(), new UserCallbacks.LoginCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure() {
                // A failed sign-out fails the test instead of passing silently.
                throw new AssertionError("sign-out failed");
            }
        });
        // After sign-out the login entry comes back and the user's cases are gone from the screen.
        List<String> shown = shows(host, "登录");
        assertFalse(shown.toString(), shown.contains("社会保障卡申领"));
    }

    @Test
    public void mineHomeListsTheThreeSectionsAndMoreComplaintsOpensTheComplaintSearch() throws Exception {
        SignIn.login("zhangsan");
        GxMineHomeActivity home = open(GxMineHomeActivity.class, null);
        shows(home, "社会保障卡申领", "户口迁移登记", "社保卡补办需要哪些材料？", "2024-05-01 10:00:00",
                "窗口排队时间过长", "2024-05-05 15:20:00");
        // Searching from the header's parent picks the more link of the complaints section instead
        // of the first txt_more in the window.
        View bar = withText(home.getWindow().getDecorView(), "我的投诉");
        ((ViewGroup) bar.getParent()).findViewById(R.id.txt_more).performClick();
        // The complaint search opens in the shared web view, with the user's id card, here u1001,
        // appended as a query.
        assertEquals(AppConfig.COMPLAINT_SEARCH_URL + "?idcard=u1001", started(WebviewActivity.class).getStringExtra("URL"));
    }

    @Test
    public void walletListsTheLicencesAndOpensOneToItsDetails() throws Exception {
        SignIn.login("zhangsan");
        GXMineCardActivity wallet = open(GXMineCardActivity.class, null);
        shows(wallet, "居民身份证", "机动车驾驶证", "南宁市交警支队");
        ListView list = wallet.findViewById(R.id.infolist);
        // Child 2 matches position 2 because the list has not scrolled; the title extra checked
        // next confirms that this is the driving-licence row.
        list.performItemClick(list.getChildAt(2), 2, 2);
        Intent intent = started(GXCardDetailActivity.class);
        assertEquals("机动车驾驶证", intent.getStringExtra("title"));

        GXCardDetailActivity card = open(GXCardDetailActivity.class, intent);
        // The detail screen shows the licence number, its holder and its expiry date.
        shows(card, "机动车驾驶证", "450102199001011234", "张三", "2024-07-10");
        card.findViewById(R.id.card_detail_rl).performClick();
        // The more-details screen is opened from the intent that the card detail started.
        GXCardMoreDetailActivit more = open(GXCardMoreDetailActivit.class, started(GXCardMoreDetailActivit.class));
        shows(more, "南宁市交警支队", "2018-07-10", "2024-07-10", "450102199001011234", "张三");
    }

    @Test
    public void myCasesListsTheCasesAndOpensOne() throws Exception {
        SignIn.login("zhangsan");
        GXDothingListActivity cases = open(GXDothingListActivity.class, null);
        shows(cases, "我的办件", "社会保障卡申领", "受理通过", "户口迁移登记", "准予许可");
        // Tapping by title climbs to the row that handles the click.
        tap(cases, "户口迁移登记");
        Intent intent = started(GXDonthingContentActivity.class);
        // The detail screen gets the case through its receive number.
        assertEquals("SL20240402007", intent.getStringExtra("receiveNumber"));
        GXDonthingContentActivity detail = open(GXDonthingContentActivity.class, intent);
        shows(detail, "SL20240402007", "户口迁移登记", "户口迁入南宁", "张三", "准予许可", "自治区公安厅");
    }

    @Test
    public void casesTabScreenTitlesItsTypeAndSwitchesBetweenItsTwoTabs() throws Exception {
        SignIn.login("zhangsan");
        // TYPE 2 makes the tab screen title itself as consultations.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GXMineDothingTabActivity.class).putExtra("TYPE", 2);
        GXMineDothingTabActivity tabs = open(GXMineDothingTabActivity.class, intent);
        shows(tabs, "我的咨询");
        ViewPager pager = tabs.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        // Tapping the right tab header must move the pager to page 1.
        tabs.findViewById(R.id.txt_tab_right).performClick();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void casesTabsSplitTheUsersCasesBetweenInProgressAndFinished() throws Exception {
        SignIn.login("zhangsan");
        // TYPE 1 makes the same screen title itself as cases.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GXMineDothingTabActivity.class).putExtra("TYPE", 1);
        GXMineDothingTabActivity tabs = open(GXMineDothingTabActivity.class, intent);
        shows(tabs, "我的办件", "社会保障卡申领", "户口迁移登记");
        FragmentStatePagerAdapter pages = (FragmentStatePagerAdapter) ((ViewPager) tabs.findViewById(R.id.viewpager)).getAdapter();
        // Each page's own view is read, so a row shown on the other page does not count.
        List<String> inProgress = shownTexts(pages.getItem(0).getView());
        List<String> finished = shownTexts(pages.getItem(1).getView());
        // The accepted case belongs only to the in-progress page and the approved one only to the
        // finished page.
        assertTrue(inProgress.toString(), inProgress.containsAll(Arrays.asList("社会保障卡申领", "受理通过")));
        assertFalse(inProgress.toString(), inProgress.contains("户口迁移登记"));
        assertTrue(finished.toString(), finished.containsAll(Arrays.asList("户口迁移登记", "准予许可")));
        assertFalse(finished.toString(), finished.contains("社会保障卡申领"));
        // A finished row opens the same detail screen as the plain case list does.
        tap(tabs, "户口迁移登记");
        assertEquals("SL20240402007", started(GXDonthingContentActivity.class).getStringExtra("receiveNumber"));
    }

    @Test
    public void appointmentsListTheUsersBookings() throws Exception {
        SignIn.login("zhangsan");
        // Booking times are rendered in the default zone, so fixing it to GMT+8 makes the shown
        // slot match the expected text.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
        try {
            GXMineOrderActivity orders = open(GXMineOrderActivity.class, null);
            shows(orders, "居民身份证申领", "预约事件：2024-06-03, 09:00-09:30");
            // The no-data notice stays hidden when there are bookings.
            assertEquals(View.GONE, orders.findViewById(R.id.info_nodata_tv).getVisibility());
        } finally {
            // Restoring the zone in finally keeps later tests on the JVM's own zone, even if an
            // assertion fails.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void aFavouriteMatterRemovedOnItsGuidePageDisappearsFromMyFavourites() throws Exception {
        SignIn.login("zhangsan");
        MineApi api = new MineApi();
        // Each callback records its own success, and waitFor holds until both are set, so the
        // favourites screen opens with both entries already saved.
        boolean[] added = new boolean[2];
        api.addCollection("u1001", "450000-GA-001", "居民身份证申领", ok -> added[0] = ok);
        api.addCollection("u1001", "450000-RS-001", "社会保障卡申领", ok -> added[1] = ok);
        waitFor(() -> added[0] && added[1]);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GXMineScOrFootActivity.class).putExtra("TYPE", "1");
        GXMineScOrFootActivity favourites = open(GXMineScOrFootActivity.class, intent);
        // Besides the titles, the favourite rows also show the deciding authority.
        shows(favourites, "我的收藏", "居民身份证申领", "社会保障卡申领", "决定机构：自治区人社厅");
        tap(favourites, "社会保障卡申领");
        Intent guide = started(GXMatterWebViewActivity.class);
        // The guide screen receives the matter code as ID.
        assertEquals("450000-RS-001", guide.getStringExtra("ID"));

        GXMatterWebViewActivity page = open(GXMatterWebViewActivity.class, guide);
        // Lets 1000 ms of app time pass so the guide page's loads can finish before the favourite
        // button is tapped.
        run(1000);
        page.findViewById(R.id.img_collect).performClick();
        // The favourites screen stays open behind the guide, so waiting on its own views checks
        // that it refreshes after the removal without being reopened.
        waitFor(() -> !shownTexts(favourites.getWindow().getDecorView()).contains("社会保障卡申领"));
        List<String> shown = shownTexts(favourites.findViewById(R.id.rv_list));
        assertTrue(shown.toString(), shown.contains("居民身份证申领"));
        assertFalse(shown.toString(), shown.contains("社会保障卡申领"));
    }

    @Test
    public void footprintsListTheVisitedPagesNewestFirst() throws Exception {
        // Signs in gxqy, whose records are filed under u2001 below.
        SignIn.login("gxqy");
        MineApi api = new MineApi();
        api.addFootRecord("居民身份证申领", AppConfig.GUIDE_URL, "u2001", "450000-GA-001", "2");
        // A second of app time between the two records keeps their visit order distinct, and the
        // newest-first check depends on it.
        run(1000);
        api.addFootRecord("失业保险金申领", AppConfig.GUIDE_URL, "u2001", "451300-RS-002", "2");
        run(1000);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GXMineScOrFootActivity.class).putExtra("TYPE", "2");
        GXMineScOrFootActivity footprints = open(GXMineScOrFootActivity.class, intent);
        shows(footprints, "浏览足迹", "失业保险金申领", "居民身份证申领");
        List<String> shown = shownTexts(footprints.findViewById(R.id.rv_list));
        // The later visit must be listed above the earlier one.
        assertTrue(shown.toString(), shown.indexOf("失业保险金申领") < shown.indexOf("居民身份证申领"));
    }
}
