/*
 * Opens the text editor from a picked image's add-text button, types a line and closes the editor.
 * It then reads the publish page's view model to find that text among its component items. Native
 * graphics mode makes layout measure real text, which the height check needs.
 */
package com.zensarel.hlg.publish;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Backend;
import com.zensarel.hlg.host.Publishing;
import com.zensarel.hlg.model.publish.edit.PublishEditModel;
import com.zensarel.hlg.ui.publish.PublishActivity;
import com.zensarel.hlg.ui.publish.editor.text.TextEditorActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The text editor: the add-text button under a picked image opens it; the text written there becomes the post's text item. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextEditorTest {
    @BeforeClass
    public static void server() { Backend.start(); }

    @Test
    public void textWrittenInTheEditorBecomesATextItem() throws Exception {
        Publishing.signIn("10006");
        AppDriver driver = new AppDriver();
        // The page is kept so the test can check that closing the editor returns to this same
        // instance, and can read its model.
        PublishActivity page = (PublishActivity) Publishing.pick(driver, "IMG_0002.jpg");

        assertTrue(driver.screen(), driver.click("publishItemAddText"));
        driver.waitFor(1000);
        assertTrue(driver.screen(), driver.top() instanceof TextEditorActivity);
        driver.type("inputText", "A quiet morning");
        EditText field = (EditText) driver.find("inputText");
        // The field must be at least as tall as its laid-out text plus its top and bottom padding,
        // so the typed text is not clipped.
        assertTrue(driver.screen(), field.getHeight() >= field.getLayout().getHeight() + field.getCompoundPaddingTop() + field.getCompoundPaddingBottom());
        driver.click("closeButton");
        driver.waitFor(1000);
        assertTrue(driver.screen(), driver.top() == page);
        // Scans every component for a text item holding exactly the typed string; the null check
        // skips items that have no text.
        boolean found = false;
        for (PublishEditModel m : page.getViewModel().getPublishComponents().getValue().getList())
            if (m.getInputText() != null && "A quiet morning".equals(m.getInputText().getText())) found = true;
        assertTrue(driver.screen(), found);
    }
}
