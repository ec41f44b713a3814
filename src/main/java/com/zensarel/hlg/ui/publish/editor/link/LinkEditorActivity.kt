/*
 * Lets the user enter a link, resolves it through the publish API and writes the resulting link
 * model into the shared publish view model's component list. The screen then returns either the
 * affected component id or a delete index as the activity result. Route arguments injected in
 * onCreate choose the mode: a non-empty epoxyId edits an existing component, otherwise direction
 * and cardIndex place a new one. The editor bar's close button starts the request and its delete
 * button removes the component. Every list change copies the current list, edits the copy and
 * assigns a new value to publishComponents.
 */
package com.zensarel.hlg.ui.publish.editor.link

import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.R
import app.account.BaseApi
import app.api.PublishApi
import app.event.EventTracker
import com.zensarel.hlg.model.publish.edit.PublishEditLinkModel
import com.zensarel.hlg.model.publish.edit.PublishEditModel
import com.zensarel.hlg.ui.components.dialog.HlgLoadingDialog
import com.zensarel.hlg.ui.publish.PublishViewModel

import app.lifecycle.b_2
import app.lifecycle.f_2
import app.publish.editor.link.listeners.CancelClickListener
import app.publish.editor.link.listeners.ClearInputClickListener
import app.publish.editor.link.listeners.ClipboardChecker
import app.publish.editor.link.listeners.EditBarWatcher
import app.publish.editor.link.listeners.EnterKeyListener
import app.publish.editor.link.listeners.NewlineStripWatcher
import app.publish.editor.link.listeners.PreviewButtonWatcher
import app.publish.editor.link.listeners.PreviewClickListener
import app.publish.link.listeners.LinkEditClickListener

@Route(path = "/app/publish/link/editor")
class LinkEditorActivity : FragmentActivity() {

    /**
     * Null or empty means a new link is being created. Note that an empty but non-null value still
     * takes the lookup branch in initEditBar, where it finds no model.
     */
    @JvmField
    @Autowired(name = "epoxyId", required = false)
    var epoxyId: String? = ""

    /**
     * 0 inserts the new component at index and 1 inserts it right after index. Any other value,
     * including the default -1, inserts nothing in saveLinkModel, though the new id is still
     * returned.
     */
    @JvmField
    @Autowired(name = "direction", required = false)
    var direction = -1

    @JvmField
    @Autowired(name = "cardIndex", required = false)
    var index = -1

    /**
     * Shown before the link request and dismissed in its finally block, so it closes after
     * success, failure or crash alike.
     */
    val loadingDialog: HlgLoadingDialog by lazy {
        HlgLoadingDialog(this, getString(R.string.hlg_loading), false)
    }

    /**
     * A single lazy instance, so the remove-then-add in initInputText never registers it twice
     * across repeated onResume calls.
     */
    private val newlineStripWatcher by lazy { NewlineStripWatcher(this) }

    val viewModel: PublishViewModel by lazy {
        // The provider depends on the kind of owner the shared view model is scoped to
        val owner = b_2.a(this).a(f_2.a_2(this)).a()
        when (owner) {
            is f_2.c_2 -> b_2.a(owner).a(owner.a(), null).get(PublishViewModel::class.java)
            is f_2.a_2 -> b_2.a(owner).a(PublishViewModel::class.java, owner.a(), null)
                .get(PublishViewModel::class.java)
            is f_2.b_2 -> b_2.a(owner).a(null as ViewModelProvider.Factory?)
                .get(PublishViewModel::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initEditBar, which reads epoxyId to choose between prefilling and
        // starting empty.
        ARouter.getInstance().inject(this)
        setContentView(R.layout.layout_activity_link_editor)
        initButtons()
        initEditBar()
    }

    override fun onResume() {
        super.onResume()
        EventTracker.trackEvent(
            "LINK_EDIT_DETAIL",
            "2063033",
            Bundle().apply {
                putString("task_id", viewModel.craft?.taskId)
            }
        )
        // Runs on every resume rather than once, so focus, key handling and the clipboard check
        // are redone each time the screen returns.
        initInputText()
    }

    private fun initButtons() {
        findViewById<AppCompatTextView>(R.id.cancelButton).setOnClickListener(CancelClickListener(this))
        findViewById<AppCompatTextView>(R.id.previewButton).setOnClickListener(PreviewClickListener(this))
        findViewById<AppCompatEditText>(R.id.inputText).addTextChangedListener(PreviewButtonWatcher(this))
        findViewById<AppCompatEditText>(R.id.inputText).setOnClickListener(LinkEditClickListener(this))
    }

    private fun initInputText() {
        findViewById<AppCompatEditText>(R.id.inputText).requestFocus()
        findViewById<AppCompatEditText>(R.id.inputText).removeTextChangedListener(newlineStripWatcher)
        findViewById<AppCompatEditText>(R.id.inputText).addTextChangedListener(newlineStripWatcher)
        // EnterKeyListener is passed as a single object rather than constructed per activity.
        findViewById<AppCompatEditText>(R.id.inputText).setOnKeyListener(EnterKeyListener)
        // post queues the check on the view's message queue, so it runs after the current resume
        // work instead of inline.
        findViewById<AppCompatEditText>(R.id.inputText).post(ClipboardChecker(this))
    }

    private fun initEditBar() {
        // Keeps a long link on one scrolling line instead of wrapping.
        findViewById<AppCompatEditText>(R.id.inputText).setHorizontallyScrolling(true)
        findViewById<AppCompatEditText>(R.id.inputText).addTextChangedListener(EditBarWatcher(this))
        findViewById<AppCompatImageView>(
            R.id.deleteButton
        ).setOnClickListener(ClearInputClickListener(this))
        // Clicks that arrive with an unchecked state do nothing, so no request is sent without
        // input.
        findViewById<LinkEditorBar>(R.id.editBar).setCloseButton { isChecked ->
            if (!isChecked) return@setCloseButton
            EventTracker.trackClick(
                "LINK_DONE_BUTTON",
                "2063242",
                Bundle().apply {
                    putString("task_id", viewModel.craft?.taskId)
                }
            )
            loadingDialog.show()
            // The block reads the input text when the request runs. A success with a null body
            // leaves the screen open with no message.
            BaseApi.requestApi(
                block = {
                    val inputText =
                        findViewById<AppCompatEditText>(R.id.inputText).text.toString()
                    PublishApi.provider.getApi().getLinkDetail(
                        inputText
                    )
                },
                context = this@LinkEditorActivity,
                success = {
                    it.body()?.let { body ->
                        val retEpoxyId = saveLinkModel(body)
                        // Hands the caller the id of the saved component, either the new model's
                        // id or the existing one.
                        val ret = Intent()
                        ret.putExtra("epoxyId", retEpoxyId)
                        setResult(RESULT_OK, ret)
                        finish()
                    }
                },
                failure = {
                    Toast.makeText(
                        this@LinkEditorActivity, getString(R.string.publish_link_deal_fail),
                        Toast.LENGTH_SHORT
                    ).apply { show() }
                },
                crash = {
                    Toast.makeText(
                        this@LinkEditorActivity, getString(R.string.publish_link_deal_fail),
                        Toast.LENGTH_SHORT
                    ).apply { show() }
                },
                finally = {
                    loadingDialog.dismiss()
                }
            )
        }
        // Deleting only makes sense for an existing component, so the button is hidden when
        // creating.
        findViewById<LinkEditorBar>(R.id.editBar).setDeleteButtonVisible(!epoxyId.isNullOrEmpty())
        val currentEpoxyId = epoxyId
        if (currentEpoxyId != null) {
            // The close button starts enabled only if the stored model already has link text. A
            // missing model or missing text yields false.
            findViewById<LinkEditorBar>(R.id.editBar).updateCloseButtonState(
                viewModel.getEditModel(
                    currentEpoxyId
                )?.linkModel?.linkText?.isNotEmpty() ?: false
            )
            // The watchers added earlier in initButtons and above react to this prefill, but the
            // newline watcher is not yet attached.
            findViewById<AppCompatEditText>(R.id.inputText).setText(
                viewModel.getEditModel(
                    currentEpoxyId
                )?.linkModel?.linkText
            )
        } else {
            findViewById<LinkEditorBar>(R.id.editBar).updateCloseButtonState(false)
        }
        findViewById<LinkEditorBar>(R.id.editBar).setDeleteButton {
            EventTracker.trackClick(
                "LINK_DELETE_BUTTON",
                "2063240",
                Bundle().apply {
                    putString("task_id", viewModel.craft?.taskId)
                }
            )
            val ret = Intent()
            // deleteIndex is -1 when nothing was removed, so the caller can tell that case apart.
            val deleteIndex = deleteEditModel()
            ret.putExtra("deleteIndex", deleteIndex)
            setResult(RESULT_OK, ret)
            finish()
        }
    }

    /**
     * Returns the position the component held before removal, or -1 if there is no epoxyId or no
     * match. Example: with [A, B, C] and epoxyId B it returns 1 and publishes [A, C].
     */
    fun deleteEditModel(): Int {
        if (epoxyId.isNullOrEmpty()) return -1
        val list = ArrayList<PublishEditModel>()
        viewModel.publishComponents.value?.list?.let { models ->
            list.addAll(models)
        }
        val model = list.find { it.id == epoxyId }
        val ret = model?.run { list.indexOf(this) } ?: return -1
        list.remove(viewModel.getEditModel(epoxyId!!))
        // Assigning a new value rather than mutating the old list makes observers of
        // publishComponents see the change.
        viewModel.publishComponents.value =
            viewModel.publishComponents.value?.copy(false, false, list)
        return ret
    }

    /**
     * Returns the id the caller should use for the saved component. Example: on [A, B, C, D] with
     * index 2, direction 0 gives [A, B, new, C, D] and direction 1 gives [A, B, C, new, D].
     */
    fun saveLinkModel(linkModel: PublishEditLinkModel): String {
        if (epoxyId.isNullOrEmpty()) {
            val list = ArrayList<PublishEditModel>()
            viewModel.publishComponents.value?.list?.let { models ->
                list.addAll(models)
            }
            val model = PublishEditModel(
                type = 4,
                linkModel = linkModel
            )
            when (direction) {
                0 -> {
                    list.add(index, model)
                }
                1 -> {
                    list.add(index + 1, model)
                }
            }
            viewModel.publishComponents.value =
                viewModel.publishComponents.value?.copy(false, false, list)
            return model.id
        } else {
            // Null when no model matches epoxyId. replaceEditModel then leaves the list untouched,
            // but the old epoxyId is still returned.
            val editModel = viewModel.getEditModel(epoxyId!!)?.copy(linkModel = linkModel)
            replaceEditModel(editModel)
            return epoxyId!!
        }
    }

    /**
     * Keeps the component at its original position instead of appending it.
     */
    private fun replaceEditModel(editModel: PublishEditModel?) {
        if (editModel == null) return
        val list = ArrayList<PublishEditModel>()
        viewModel.publishComponents.value?.list?.let { models ->
            list.addAll(models)
        }
        val model = list.find { it.id == epoxyId }
        val ret = model?.run { list.indexOf(this) } ?: return
        list[ret] = editModel
        // epoxyId follows the replacement's id, so the value returned by saveLinkModel matches the
        // model now in the list.
        epoxyId = editModel.id
        viewModel.publishComponents.value =
            viewModel.publishComponents.value?.copy(false, false, list)
    }

    companion object
}
