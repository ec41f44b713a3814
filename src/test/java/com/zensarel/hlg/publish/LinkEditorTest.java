package com.zensarel.hlg.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Backend;
import com.zensarel.hlg.host.Publishing;
import com.zensarel.hlg.model.publish.edit.PublishEditModel;
import com.zensarel.hlg.ui.publish.PublishActivity;
import com.zensarel.hlg.ui.publish.editor.link.LinkEditorActivity;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The link editor: a typed link is looked up on the server, and its card (title from the server) joins the post after the chosen item. */
@RunWith(RobolectricTestRunner.class)
public class LinkEditorTest {
    @BeforeClass
    public static void server() { Backend.start(); }

    @Test
    public void aLinkCardIsAddedWithTheServersDetails() throws Exception {
        AppDriver driver = new AppDriver(); // first: it ends the pages an earlier test left, which observe the login
        Publishing.signIn("10005");
        PublishActivity page = (PublishActivity) Publishing.pick(driver, "IMG_0002.jpg");
        ARouter.getInstance().build("/app/publish/link/editor").withInt("cardIndex", 0).withInt("direction", 1).navigation(page, 1123);
        driver.settle();
        assertTrue(driver.screen(), driver.top() instanceof LinkEditorActivity);
        driver.type("inputText", "https://example.org/notes/1");
        driver.click("closeButton");
        driver.waitFor(2000);
        assertTrue(driver.screen(), driver.top() instanceof PublishActivity);
        List<PublishEditModel> items = page.getViewModel().getPublishComponents().getValue().getList();
        assertEquals(2, items.size());
        assertEquals(4, items.get(1).getType());
        assertEquals("example.org", items.get(1).getLinkModel().getTitle());
    }
}
