/*
 * Screen that edits the text of one publish item, picked by epoxyId and opened through ARouter.
 * onCreate injects the route arguments and then wires the TextEditorBar. The three alignment
 * buttons set the input's gravity and alignType and log a click event. The close button either
 * saves and finishes, or shows an error toast, depending on the Boolean it receives. Saving copies
 * the matching PublishEditModel with a new PublishEditInputTextModel and writes a new list back
 * into the shared PublishViewModel's publishComponents LiveData. Helper classes given this
 * activity observe that LiveData, watch the input length and set the input's maximum height.
 */
package com.zensarel.hlg.ui.publish.editor.text

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.shared.core.R
import app.media.DisplayUtils
import app.event.EventTracker
import com.zensarel.hlg.ui.publish.PublishViewModel
import app.publish.text.listeners.MaxHeightRunnable
import app.publish.text.listeners.TextEditorModelObserver
import app.publish.text.listeners.TextLengthWatcher
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.model.publish.edit.PublishEditInputTextModel
import com.zensarel.hlg.model.publish.edit.PublishEditModel
import app.lifecycle.b_2
import app.lifecycle.f_2
import kotlin.NoWhenBranchMatchedException

/**
 * Callers must navigate to this exact path for ARouter to open this screen and fill its Autowired
 * fields.
 */
@Route(path = "/app/publish/text/editor")
class TextEditorActivity : FragmentActivity() {

    /**
     * Filled from the "epoxyId" extra by the injector; if the extra is missing, the field keeps
     * its default value.
     */
    @Autowired(name = "epoxyId")
    @JvmField
    var epoxyId: String = ""

    @Autowired(name = "enter_route")
    @JvmField
    var enterRoute: String = ""

    /**
     * 0 means start, 1 centre and 2 end; the same values go into the event bundles and into the
     * saved PublishEditInputTextModel.
     */
    var alignType = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before anything reads epoxyId or enterRoute.
        ARouter.getInstance().inject(this)
        setContentView(R.layout.activity_text_editor)

        // This is the first use of the lazy viewModel, so the provider lookup runs here.
        viewModel.publishComponents.observe(this, TextEditorModelObserver(this))

        findViewById<TextEditorBar>(R.id.textEditBar).setLeftGravityButton {
            val bundle = Bundle()
            bundle.putString("task_id", viewModel.craft?.taskId)
            bundle.putInt("align_type", 0)
            EventTracker.trackClick("ALIGNMENT_ICON", "2061988", bundle)

            val editText = findViewById<AppCompatEditText>(R.id.inputText)
            editText.gravity = Gravity.START
            alignType = 0
        }
        findViewById<TextEditorBar>(R.id.textEditBar).setCenterGravityButton {
            val bundle = Bundle()
            bundle.putString("task_id", viewModel.craft?.taskId)
            bundle.putInt("align_type", 1)
            EventTracker.trackClick("ALIGNMENT_ICON", "2061988", bundle)

            val editText = findViewById<AppCompatEditText>(R.id.inputText)
            editText.gravity = Gravity.CENTER_HORIZONTAL
            alignType = 1
        }
        findViewById<TextEditorBar>(R.id.textEditBar).setRightGravityButton {
            val bundle = Bundle()
            bundle.putString("task_id", viewModel.craft?.taskId)
            bundle.putInt("align_type", 2)
            EventTracker.trackClick("ALIGNMENT_ICON", "2061988", bundle)

            val editText = findViewById<AppCompatEditText>(R.id.inputText)
            editText.gravity = Gravity.END
            alignType = 2
        }
        // Only a true value saves and closes; false leaves the screen open with a toast.
        findViewById<TextEditorBar>(R.id.textEditBar).setCloseButton {
            if (it) {
                val bundle = Bundle()
                bundle.putString("task_id", viewModel.craft?.taskId)
                bundle.putInt("text_num", findViewById<AppCompatEditText>(R.id.inputText).text.toString().length)
                bundle.putInt("align_type", alignType)
                EventTracker.trackClick("TEXT_DONE_BUTTON", "2061940", bundle)

                // The model is written before finish, so the LiveData already holds the new text
                // when this screen closes.
                updateInputText(alignType, findViewById<AppCompatEditText>(R.id.inputText).text.toString())
                // The window token comes from the first child of the content view; if either view
                // is absent, a null token is passed.
                DisplayUtils.hideKeyboard(
                    this,
                    this.findViewById<View>(android.R.id.content)?.let { it ->
                        val root = it as? ViewGroup
                        root?.getChildAt(0)?.windowToken
                    }
                )
                finish()
            } else {
                Toast.makeText(this, R.string.publish_release_error_tips, Toast.LENGTH_SHORT).show()
            }
        }


        val editText = findViewById<AppCompatEditText>(R.id.inputText)
        editText.addTextChangedListener(TextLengthWatcher(this))
        findViewById<AppCompatEditText>(R.id.inputText).requestFocus()
        // Posting queues the runnable on the UI thread, so it runs after onCreate returns instead
        // of during it.
        findViewById<AppCompatEditText>(R.id.inputText).post(MaxHeightRunnable(this))
    }

    override fun onResume() {
        super.onResume()
        // 文字输入框打开
        val bundle = Bundle()
        // This runs on every resume, so coming back to the screen logs the page again.
        bundle.putString("task_id", viewModel.craft?.taskId)
        bundle.putString("enter_route", enterRoute)
        EventTracker.trackPage("TEXT_EDIT_DETAIL", "2061936", bundle)
    }

    fun updateInputText(
        alignType: Int,
        text: String
    ) {
        // If getEditModel returns null, the safe call yields null and replaceEditModel returns
        // without changing anything.
        replaceEditModel(
            editModel = viewModel.getEditModel(epoxyId)?.copy(
                inputText = PublishEditInputTextModel(text, alignType)
            )
        )
    }

    fun replaceEditModel(editModel: PublishEditModel?) {
        editModel ?: return

        val newModelList = mutableListOf<PublishEditModel>()
        viewModel.publishComponents.value?.list?.let(newModelList::addAll)
        // find returns the first model with this epoxyId; with no match, indexOf(null) gives -1
        // and the update is skipped.
        newModelList.indexOf(newModelList.find { it.epoxyId == epoxyId }).takeIf {
            it != -1
        }?.let {
            newModelList[it] = editModel
            // epoxyId follows the model that replaced the old one, so later saves look up the
            // replacement.
            epoxyId = editModel.epoxyId
            // A new list is set as the LiveData value, which notifies active observers; setting
            // value must happen on the main thread.
            viewModel.publishComponents.value = viewModel.publishComponents.value?.copy(
                false,
                false,
                newModelList
            )
        }
    }

    // Picks the view model provider that matches the owner type of the builder
    val viewModel: PublishViewModel by lazy {
        val builder = b_2.a(this).a(f_2.a_2(this))
        when (val owner = builder.a()) {
            is f_2.c_2 -> b_2.a(owner).a(owner.a(), null).get(PublishViewModel::class.java)
            is f_2.a_2 -> b_2.a(owner).a(PublishViewModel::class.java, owner.a(), null)
                .get(PublishViewModel::class.java)
            is f_2.b_2 -> b_2.a(owner).a(null as ViewModelProvider.Factory?).get(PublishViewModel::class.java)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    companion object
}
