package com.zensarel.hlg.tagsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.flutter.channel.ViewIds;
import app.tagsearch.all.TagSearchResultAllFragment;
import app.tagsearch.result.brand.TagSearchResultBrandFragment;
import app.tagsearch.user.TagSearchResultUserFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Backend;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Tag search for a picture's tags: recommended tags, the results of all kinds and of one kind, a tag of one's own
 * created from the search text, and the history of picked tags, which can be cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class TagSearchTest {
    @BeforeClass
    public static void server() { Backend.start(); }

    private static Activity open(AppDriver driver) throws Exception {
        ARouter.getInstance().build("/app/tag_search").navigation(driver.app());
        driver.settle();
        driver.waitFor(1500);
        return driver.top();
    }

    private static void tap(AppDriver driver, String text) {
        View row = driver.find(text);
        assertTrue(driver.screen(), row != null);
        while (!row.isClickable()) row = (View) row.getParent();
        row.performClick();
        driver.settle();
    }

    /** The search text typed in the box, and the results' time to load. */
    private static void typeTheSearchText(AppDriver driver, String text) throws InterruptedException {
        driver.type("searchEditText", text);
        driver.waitFor(1500);
    }

    /** The search screen ended with the named tag picked: its result to the screen that opened it. */
    private static void assertPicked(Activity search, String name) {
        assertEquals(11511, shadowOf(search).getResultCode());
        assertTrue(shadowOf(search).getResultIntent().getStringExtra("itemInfo").contains("\"name\":\"" + name + "\""));
    }

    /** The texts shown in a view and its children. */
    private static String texts(View v) {
        StringBuilder out = new StringBuilder();
        if (v instanceof TextView) out.append('"').append(((TextView) v).getText()).append("\"\n");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(texts(((ViewGroup) v).getChildAt(i)));
        return out.toString();
    }

    /** The result page of one kind in the result pager. */
    private static Fragment page(Activity search, Class<?> kind) {
        for (Fragment f : ((FragmentActivity) search).getSupportFragmentManager().findFragmentById(ViewIds.searchContainer)
                .getChildFragmentManager().getFragments()) if (kind.isInstance(f)) return f;
        return null;
    }

    @Test
    public void recommendedAllAndOneKindThenPickAndClearHistory() throws Exception {
        AppDriver driver = new AppDriver();
        Activity search = open(driver);
        assertTrue(driver.screen(), driver.screen().contains("\"Hashtags\"") && driver.screen().contains("\"Daily\""));

        typeTheSearchText(driver, "Northwind");
        assertTrue(driver.screen(), driver.screen().contains("\"Northwind Paper\""));

        // the brands tab lists the brands alone
        tap(driver, "Tag search brand");
        driver.waitFor(1000);
        Fragment brands = page(search, TagSearchResultBrandFragment.class);
        String page = texts(brands.requireView());
        assertTrue(page, page.contains("\"Northwind Paper\"") && !page.contains("\"Sketchbook A5\""));
        View row = brands.requireView().findViewById(ViewIds.brandLayout);
        row.performClick();
        driver.settle();
        assertPicked(search, "Northwind Paper");

        // the picked tag is in the history of the next search, and the delete button clears it
        open(driver);
        assertTrue(driver.screen(), driver.screen().contains("\"Northwind Paper\""));
        driver.click("searchDeleteHistory");
        assertTrue(driver.screen(), !driver.screen().contains("\"Northwind Paper\""));
    }

    @Test
    public void createsATagOfOnesOwnFromTheSearchText() throws Exception {
        AppDriver driver = new AppDriver();
        Activity search = open(driver);
        typeTheSearchText(driver, "Blue ink sketch");
        // the brands tab finds no brand, yet offers the tag of one's own
        tap(driver, "Tag search brand");
        driver.waitFor(1000);
        String brands = texts(page(search, TagSearchResultBrandFragment.class).requireView());
        assertTrue(brands, brands.contains("Blue ink sketch"));
        tap(driver, "Tag search all");
        driver.waitFor(1000);
        driver.click("locationContainer");
        driver.waitFor(1500);
        assertPicked(search, "Blue ink sketch");
    }

    /** A tag of one's own is at most 28 units long (a CJK character counts two): a longer one is refused with a toast, unsent. */
    @Test
    public void refusesATooLongTagOfOnesOwn() throws Exception {
        AppDriver driver = new AppDriver();
        Activity search = open(driver);
        typeTheSearchText(driver, "abcdefghijklmnopqrstuvwxyzabc");
        driver.click("locationContainer");
        driver.waitFor(1000);
        assertTrue(ShadowToast.showedToast(search.getString(2131821390)));
        assertTrue(!search.isFinishing());
    }

    /** A new search text reloads the results of all kinds and of the tab shown; the user tab lists users, and a user picked is returned. */
    @Test
    public void newSearchTextReloadsAndAUserIsPicked() throws Exception {
        AppDriver driver = new AppDriver();
        Activity search = open(driver);
        typeTheSearchText(driver, "Riverside");
        String all = texts(page(search, TagSearchResultAllFragment.class).requireView());
        assertTrue(all, all.contains("\"Riverside Park\"") && !all.contains("\"Maple\""));
        tap(driver, "Tag search user");
        driver.waitFor(1000);

        typeTheSearchText(driver, "Maple");
        String users = texts(page(search, TagSearchResultUserFragment.class).requireView());
        assertTrue(users, users.contains("\"Maple\"") && !users.contains("\"Pebble\""));
        all = texts(page(search, TagSearchResultAllFragment.class).requireView());
        assertTrue(all, !all.contains("\"Riverside Park\""));

        page(search, TagSearchResultUserFragment.class).requireView().findViewById(ViewIds.userLayout).performClick();
        driver.settle();
        assertPicked(search, "Maple");
    }

    /** In the places tab, a place of a new search is picked by a tap on its name. */
    @Test
    public void aPlaceIsPickedByItsName() throws Exception {
        AppDriver driver = new AppDriver();
        Activity search = open(driver);
        typeTheSearchText(driver, "Riverside");
        tap(driver, "Tag search location");
        driver.waitFor(1000);
        // the place tab asks for location; the person says no, and closes the settings offer that the next search brings
        assertTrue(driver.screen(), driver.answerPermissions(false));
        typeTheSearchText(driver, "Cafe");
        assertTrue(driver.screen(), driver.find("Permission go setting") != null);
        driver.back();
        assertTrue(driver.screen(), driver.click("Corner Cafe"));
        assertPicked(search, "Corner Cafe");
    }

    /** Each result tab shows its section's title above its results. */
    @Test
    public void eachResultTabShowsItsTitle() throws Exception {
        AppDriver driver = new AppDriver();
        Activity search = open(driver);
        typeTheSearchText(driver, "Maple");
        tap(driver, "Tag search user");
        driver.waitFor(1000);
        String users = texts(page(search, TagSearchResultUserFragment.class).requireView());
        assertTrue(users, users.contains("\"" + search.getString(2131821487) + "\""));
        tap(driver, "Tag search location");
        typeTheSearchText(driver, "Cafe");
        String places = texts(page(search, app.tagsearch.location.TagSearchResultLocationFragment.class).requireView());
        assertTrue(places, places.contains("\"" + search.getString(2131821387) + "\""));
        tap(driver, "Tag search brand");
        typeTheSearchText(driver, "Northwind");
        String brands = texts(page(search, TagSearchResultBrandFragment.class).requireView());
        assertTrue(brands, brands.contains("\"" + search.getString(2131821487) + "\""));
    }
}
