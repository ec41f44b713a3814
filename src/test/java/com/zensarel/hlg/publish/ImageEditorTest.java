package com.zensarel.hlg.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.zensarel.hlg.base.UserManager;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Login;
import com.zensarel.hlg.host.Backend;
import com.zensarel.hlg.host.Publishing;
import com.zensarel.hlg.model.publish.edit.PublishEditModel;
import com.zensarel.hlg.ui.publish.PublishActivity;
import com.zensarel.hlg.ui.publish.editor.image.ImageEditorActivity;
import java.util.Map;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import sdk.backend.StandInBackend;

/** The image editor: a tap on a picked image of the publish page opens it; a text, a quarter turn and a tag put on the image there come back to the page's item and are published with it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageEditorTest {
    @BeforeClass
    public static void server() { Backend.start(); }

    /** Signed in as phone, an image picked: a tap on it on the publish page opens the editor. */
    private static PublishActivity openEditor(AppDriver driver, String phone) throws Exception {
        Login.logIn(driver, phone);
        PublishActivity page = (PublishActivity) Publishing.pick(driver, "IMG_0001.jpg");
        assertTrue(driver.screen(), driver.click("publishItemImage"));
        driver.waitFor(1500);
        assertTrue(driver.screen(), driver.top() instanceof ImageEditorActivity);
        return page;
    }

    @Test
    public void aTagPutOnTheImageComesBackToThePublishPage() throws Exception {
        AppDriver driver = new AppDriver();
        PublishActivity page = openEditor(driver, "13800000017");
        String uid = UserManager.INSTANCE.getUserId();

        // the text tool's input writes the image's text
        assertTrue(driver.screen(), driver.click("textButton"));
        driver.type("inputView", "Ink on paper");
        driver.click("saveButton");

        // turned a quarter in the adjust bar, the saved image is turned (64x48 -> 48x64)
        driver.click("editButton");
        driver.click("rotateButton");
        driver.click("confirmButton");
        driver.waitFor(2000);
        assertTrue(driver.screen(), driver.click("tagButton"));
        driver.waitFor(1500);
        driver.type("searchEditText", "Blue ink sketch");
        driver.waitFor(1500);
        driver.click("locationContainer");
        driver.waitFor(1500);
        assertTrue(driver.screen(), driver.top() instanceof ImageEditorActivity);

        driver.click("closeButton");
        driver.waitFor(1000);
        assertTrue(driver.screen(), driver.top() == page);
        PublishEditModel item = page.getViewModel().getPublishComponents().getValue().getList().get(0);
        assertEquals(1, item.getImageModel().getStickers().size());
        assertEquals("Blue ink sketch", item.getImageModel().getStickers().get(0).getName());
        assertEquals("Ink on paper", item.getImageModel().getText());
        assertEquals(48, item.getImageModel().getWidth());
        assertEquals(64, item.getImageModel().getHeight());

        // published, the post's image carries the tag on the server
        driver.click("publishButton");
        driver.waitFor(6000);
        JsonObject mine = StandInBackend.post("/rest/profile/v1/itemList", Map.of("currentUid", uid, "pageSize", "20", "pageNo", "1"));
        assertTrue(mine.toString(), mine.toString().contains("Blue ink sketch"));
    }

    /** The editor's filter tool offers the filters of the app's filter list, each by its name; a filter chosen is named in the bar and shown. */
    @Test
    public void theFilterToolOffersTheFilterList() throws Exception {
        AppDriver driver = new AppDriver();
        openEditor(driver, "13800000018");
        assertTrue(driver.screen(), driver.click("filterButton"));
        driver.waitFor(2000);
        java.util.List<com.zensarel.hlg.model.publish.FilterParams> filters = app.startup.FilterParamsLoader.Companion.getFilterParams();
        assertTrue(String.valueOf(filters), filters != null && filters.size() > 1);
        for (com.zensarel.hlg.model.publish.FilterParams f : filters)
            assertTrue(driver.screen(), driver.screen().contains("#filterName \"" + f.getName() + "\""));

        // "Plain" chosen: the bar names it and the image shows the copy the renderer had its turn at
        assertTrue(driver.screen(), driver.click("Plain"));
        driver.waitFor(2000);
        ImageEditorActivity editor = (ImageEditorActivity) driver.top();
        android.view.View bar = editor.findViewById(com.zensarel.hlg.R.id.filter_bar);
        assertEquals(driver.screen(), "Plain", ((android.widget.TextView) bar.findViewById(com.zensarel.hlg.R.id.filterName)).getText().toString());
        android.widget.ImageView image = editor.findViewById(com.zensarel.hlg.R.id.mainImage);
        assertTrue(String.valueOf(image.getDrawable()), image.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && ((android.graphics.drawable.BitmapDrawable) image.getDrawable()).getBitmap() == editor.getViewModel().getFilteredBitmap());
    }

    /** A text saved in the text tool shows on the image. */
    @Test
    public void aSavedTextShowsOnTheImage() throws Exception {
        AppDriver driver = new AppDriver();
        openEditor(driver, "13800000019");
        assertTrue(driver.screen(), driver.click("textButton"));
        driver.type("inputView", "Ink on paper");
        driver.click("saveButton");
        driver.waitFor(500);
        assertTrue(driver.screen(), driver.screen().contains("#label \"Ink on paper\""));
    }

    /** The edit and filter tools slide their bar in over the tool bar; the edit bar's Back, its Done (after a crop) and the filter bar's Done slide the tool bar back. */
    @Test
    public void theEditAndFilterBarsComeInAndGoBackToTheToolBar() throws Exception {
        AppDriver driver = new AppDriver();
        openEditor(driver, "13800000020");
        ImageEditorActivity editor = (ImageEditorActivity) driver.top();
        com.zensarel.hlg.ui.publish.editor.image.ImageMenuBar menu = editor.findViewById(com.zensarel.hlg.R.id.menuBar);

        assertTrue(driver.screen(), driver.click("editButton"));
        driver.waitFor(500);
        assertTrue(menu.getCurrentShowPanel() == menu.getImageEditBar() && menu.getImageEditBar().getTranslationY() == 0f);
        menu.getImageEditBar().findViewById(com.zensarel.hlg.R.id.backButton).performClick();
        driver.waitFor(500);
        assertTrue(menu.getCurrentShowPanel() == menu.getImageToolsBar() && menu.getImageToolsBar().getTranslationY() == 0f);

        // the crop frame's right corner dragged in, Done crops the 64x48 image and brings the tool bar back
        assertTrue(driver.screen(), driver.click("editButton"));
        assertTrue(driver.swipe("overlayView", "left"));
        driver.click("confirmButton");
        driver.waitFor(2000);
        assertTrue(menu.getCurrentShowPanel() == menu.getImageToolsBar() && menu.getImageToolsBar().getTranslationY() == 0f);
        int width = editor.getViewModel().getEditModel(editor.epoxyId).getImageModel().getWidth();
        assertTrue(String.valueOf(width), width < 64);

        assertTrue(driver.screen(), driver.click("filterButton"));
        driver.waitFor(1500);
        assertTrue(menu.getCurrentShowPanel() == menu.getImageFilterBar() && menu.getImageFilterBar().getTranslationY() == 0f);
        assertTrue(driver.screen(), driver.click("Plain"));
        menu.getImageFilterBar().findViewById(com.zensarel.hlg.R.id.confirmButton).performClick();
        driver.waitFor(2000);
        assertTrue(menu.getCurrentShowPanel() == menu.getImageToolsBar() && menu.getImageToolsBar().getTranslationY() == 0f
                && menu.getImageFilterBar().getTranslationY() > 0f);
    }
}
