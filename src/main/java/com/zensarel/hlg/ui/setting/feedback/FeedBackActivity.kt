/*
 * Hosts the feedback form that files a bug task through a team open API, with optional picked
 * images and videos. onCreate injects the routed extras, shows the loading dialog, starts editor
 * SDK setup and decides whether an API token must be fetched or refreshed before the team service
 * config is loaded. The form reacts to FeedbackViewModel LiveData through observer objects bound
 * in bindObservers, and the spinner binders further down fill its dropdowns. Submitting runs
 * validateInput first. With media selected, upload starts and SendFeedbackObserver waits for the
 * URLs; with none, sendFeedBack builds the report and formValues and hands a createTask lambda to
 * the view model.
 */
package com.zensarel.hlg.ui.setting.feedback

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.main.core.R
import app.api.AddTaskApi
import app.main.core.api.FieldsApi
import app.main.core.api.OpenApiFetchApi
import app.main.core.api.TeamApi
import app.main.core.api.TokenApi
import app.base.AppEnvironment
import app.base.LocalStore.KvStore
import app.startup.EditorSdkInitTask
import app.startup.FilterParamsLoader
import app.feedback.observer.AboutFeedbackClickListener
import app.main.core.ui.feedback.support.AddTaskErrorObserver
import app.feedback.observer.ApiFieldObserver
import app.feedback.observer.ApiTimeResetObserver
import app.feedback.observer.BackClickListener
import app.feedback.observer.ClearTitleClickListener
import app.feedback.observer.ConditionalRefreshObserver
import app.feedback.observer.ErrorToastAndExitObserver
import app.feedback.observer.ErrorToastObserver
import app.feedback.AccountSpinnerListener
import app.feedback.FeedbackReportBuilder
import app.feedback.observer.FeedbackSectionObserver
import app.feedback.observer.FeedbackTypeObserver
import app.feedback.observer.FeedbackUploadCallback
import app.feedback.ListDeduper
import app.feedback.observer.OpenApiTokenObserver
import app.feedback.observer.PriorityObserver
import app.main.core.ui.feedback.support.ProjectTitleObserver
import app.feedback.ApiFieldSubtypeSpinnerListener
import app.main.core.ui.feedback.support.RefreshMessageObserver
import app.feedback.StringSpinnerListener
import app.feedback.observer.SelectedFilesObserver
import app.feedback.observer.SendFeedbackObserver
import app.feedback.ChannelCodeProvider
import app.feedback.TeamAccountProvider
import app.feedback.observer.SpinnerFillObserver
import app.feedback.ApiFieldTypeSpinnerListener
import app.feedback.observer.SubmitClickListener
import app.feedback.observer.ToastAndExitObserver
import app.feedback.observer.ToastAndExitObserverAlt
import app.feedback.ClearButtonTextWatcher
import app.main.core.ui.feedback.support.UrlTextObserver
import app.reviewstate.FeedbackViewModel
import app.main.core.util.ApiTimeHelper
import app.main.core.util.TouchOutsideHelper
import app.task.TaskQueue
import app.toast.ToastUtils
import com.airbnb.epoxy.EpoxyRecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.kwai.logger.KwaiLog
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.model.openApi.team.AddTaskModel
import com.zensarel.hlg.model.openApi.team.ApiFieldItemModel
import com.zensarel.hlg.ui.components.detail.QuickScrollStaggeredGridLayoutManager
import com.zensarel.hlg.ui.components.dialog.HlgLoadingDialog
import com.velbeno.gifshow.album.util.Util
import com.velbeno.gifshow.models.QMedia
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

@Route(path = "/app/feedback")
class FeedBackActivity: FragmentActivity() {

    /**
     * The *Key fields are read only as HashMap keys in sendFeedBack, and this class never assigns
     * them, so keys left empty collide there. For example, if contactKey and typeKey are both "",
     * only the later typeValue entry survives under "".
     */
    var typeKey: String = ""

    var typeValue: String = ""
    var appVersion: String = ""
    var pageValue: String = ""
    var pageKey:String=""
    var deviceModelKey=""
    var accountKey=""
    var attachmentKey=""
    var contactKey=""

    /**
     * Holds the deduplicated media from the album picker. onActivityResult replaces it and pushes
     * it into viewModel.videoList, and submitFeedback uses its size to choose between uploading
     * and sending directly.
     */
    var selectedMedia: ArrayList<QMedia>? = ArrayList()
    var stageOptions: List<String> = ArrayList()
    var sectionOptions: List<String> = ArrayList()

    /**
     * Passed unchanged to loadProjectConfig each time getTeamService runs.
     */
    var isFirstLoad: Boolean? = true

    /**
     * Three-column vertical staggered grid installed on picView in setupPicView.
     */
    var picLayoutManager = QuickScrollStaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)

    /**
     * The Epoxy controller attached to picView; onActivityResult also reads its current selection
     * before merging in new picks.
     */
    val imageController = FeedBackImageController(this, this, supportFragmentManager)

    var feedbackContent = ""
    var bugTitle = ""
    val defaultTag = "1"
    val viewModel: FeedbackViewModel by viewModels()

    val imageType = "image"
    val videoType = "video"
    /**
     * Only album results carrying this request code (100) and RESULT_OK are merged in
     * onActivityResult.
     */
    val albumRequestCode = 100

    /**
     * Lazy, so the dialog is built on the first setLoadingVisible call in onCreate, when the
     * activity can already resolve strings.
     */
    private val loadingDialog by lazy { HlgLoadingDialog(this, getString(R.string.feedback_process), false) }

    /**
     * Filled by ARouter.inject in onCreate from the "account_id" extra, which navigate lowercases
     * first.
     */
    @JvmField
    @field:Autowired(name = "account_id")
    var accountId: String? = ""  // 接收账号ID参数

    /**
     * Chooses the title prefix and the report trailer in sendFeedBack, and is also passed to the
     * channel-code and team-account lookups.
     */
    @JvmField
    @field:Autowired(name = "service_id")
    var serviceId: Int? = 0  // 接收服务ID参数，默认为0
    
    /**
     * If non-empty, bindObservers pre-fills the extra-details box with it.
     */
    @JvmField
    @field:Autowired(name = "bug_content")
    var bugLog: String? = ""  // 接收bug内容参数

    /**
     * Sent unchanged as the first AddTaskModel argument.
     */
    var taskType=""

    /**
     * The value "0" makes validateInput reject the submission.
     */
    private var feedbackType: String = ""
    fun setFeedbackType(value: String) { feedbackType = value }
    fun getFeedbackType(): String { return feedbackType }

    /**
     * Used both as the fetchFieldList argument in loadFields and as a field of the created task.
     */
    private var module: String = ""
    fun setModule(value: String) { module = value }
    fun getModule(): String { return module }

    var deviceModel = ""

    /**
     * An empty value or "Default" makes sendFeedBack fall back to accountId for the contact form
     * value.
     */
    private var contact = ""

    fun setContact(value: String) { contact = value }

    val context: Context
        get() = this

    /**
     * On ACTION_DOWN outside the focused view, hides the soft keyboard and clears focus from the
     * five text inputs, then dispatches normally. Every other action bypasses the activity's
     * default dispatch: it goes straight to the window, falling back to onTouchEvent.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val currentFocus = currentFocus
            if (TouchOutsideHelper.isTouchOutside(currentFocus, ev)) {
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

                imm.hideSoftInputFromWindow(
                    currentFocus!!.windowToken, 0
                )
               findViewById<AppCompatEditText>(R.id.editBugTitle).clearFocus()
                findViewById<AppCompatEditText>(R.id.editBugContentCondition).clearFocus()
                findViewById<AppCompatEditText>(R.id.editBugContentPath).clearFocus()
                findViewById<AppCompatEditText>(R.id.editBugContentExtra).clearFocus()
                findViewById<AppCompatEditText>(R.id.editBugContentExcept).clearFocus()
            }
            return super.dispatchTouchEvent(ev)
        }
        return if (window.superDispatchTouchEvent(ev)) true else onTouchEvent(ev)
    }

    /**
     * 检查团队服务状态
     */
    fun getTeamService() {
        // The lambda is only stored here and runs inside loadProjectConfig, so it must be set
        // before that call. It captures serviceId and accountId as they are when it runs.
        viewModel.setProjectConfigFunction {
            TeamApi.get().fetchTeamService(
                ChannelCodeProvider.getChannelCode(serviceId),
                accountId
            )
        }
        viewModel.loadProjectConfig(isFirstLoad)
    }

    /**
     * 初始化编辑 SDK
     */
    fun initEditSdk() {
        // Runs the filter-params loader on the IO dispatcher, then the editor SDK init task on
        // Main. sdkReady is set only after both queues finish, so a later instance that sees true
        // skips both.
        MainScope().launch {
            if (sdkReady.get()) return@launch
            withContext(Dispatchers.IO) {
                val filterQueue = TaskQueue.create(this@FeedBackActivity)
                filterQueue.addTask(FilterParamsLoader())
                filterQueue.runAll()
            }
            withContext(Dispatchers.Main) {
                val sdkQueue = TaskQueue.create(this@FeedBackActivity)
                sdkQueue.addTask(EditorSdkInitTask())
                sdkQueue.runAll()
            }
            sdkReady.set(true)
        }
    }

    /**
     * 初始化图片视图
     */
    fun setupPicView() {
        // Seeds videoList with the current selection so SelectedFilesObserver sees it once it is
        // bound.
        viewModel.videoList.value = selectedMedia
        val picView = findViewById<EpoxyRecyclerView>(R.id.picView)
        picView.layoutManager = picLayoutManager
        // 2 is View.OVER_SCROLL_NEVER, which disables the overscroll glow.
        picView.setOverScrollMode(2)
        // 直接使用 ImageController
        imageController.let {
            findViewById<EpoxyRecyclerView>(R.id.picView).setController(it)
        }
    }

    /**
     * 设置执行者下拉框
     */
    fun setupExecutorSpinner() {
        // The executor choices come from TeamAccountProvider for the current serviceId;
        // AccountSpinnerListener handles what is picked.
        val adapter = ArrayAdapter(this, R.layout.spinner_item, TeamAccountProvider.getTeamAccounts(serviceId))
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item)
        findViewById<AppCompatSpinner>(R.id.editExecutor).setBackgroundColor(Color.TRANSPARENT)
        findViewById<AppCompatSpinner>(R.id.editExecutor).adapter = adapter
        findViewById<AppCompatSpinner>(R.id.editExecutor).onItemSelectedListener = AccountSpinnerListener(this)
    }

    /**
     * 绑定所有观察者和事件
     */
    fun bindObservers() {
        // 设置执行者下拉框
        setupExecutorSpinner()
        
        // Every observer below is registered with this activity as lifecycle owner, so none
        // outlive it. LiveData hands each one the latest value on registration, which covers
        // results from fetches that onCreate already started.
        viewModel.videoList.observe(this, SelectedFilesObserver(this))
        if (!bugLog.isNullOrEmpty()) {
            findViewById<AppCompatEditText>(R.id.editBugContentExtra).setText(bugLog.toString())
        }
        findViewById<AppCompatTextView>(R.id.aboutFeedback).setOnClickListener(AboutFeedbackClickListener)
        findViewById<AppCompatImageView>(R.id.settingBack).setOnClickListener(BackClickListener(this))
        // Shows the injected account ID in its text view.
        if (accountId != null) findViewById<AppCompatTextView>(R.id.editAccountId).text = accountId.toString()
        viewModel.tokenError.observe(this, ToastAndExitObserver(this))

    viewModel.refreshError.observe(this, ToastAndExitObserverAlt(this))

        viewModel.tokenData.observe(this, OpenApiTokenObserver(this))
        viewModel.projectError.observe(this, SpinnerFillObserver(this))
        viewModel.loadMessage.observe(this, ConditionalRefreshObserver(this))
        viewModel.addTaskError.observe(this, AddTaskErrorObserver(this))
        viewModel.urlText.observe(this, UrlTextObserver(this))
        viewModel.refreshMessage.observe(this, RefreshMessageObserver(this))
        viewModel.projectTitle.observe(this, ProjectTitleObserver(this))
        viewModel.typeList.observe(this, FeedbackTypeObserver(this))
        viewModel.sectionList.observe(this, FeedbackSectionObserver(this))
        viewModel.priorityList.observe(this, PriorityObserver(this))
        viewModel.statusText.observe(this, ErrorToastObserver(this))
        findViewById<AppCompatEditText>(R.id.editBugTitle).addTextChangedListener(ClearButtonTextWatcher(this))
        findViewById<AppCompatImageView>(R.id.deleteTitle).setOnClickListener(ClearTitleClickListener(this))
        findViewById<AppCompatButton>(R.id.sendFeedback).setOnClickListener(SubmitClickListener(this))
        viewModel.apiFields.observe(this, ApiFieldObserver(this))
        viewModel.fieldsError.observe(this, ErrorToastAndExitObserver(this))
        viewModel.loadingFlag.observe(this, ApiTimeResetObserver(this))
    }

    /**
     * 加载字段列表
     */
    fun loadFields() {
        viewModel.setFieldsFunction {
            FieldsApi.get().fetchFieldList(
                getModule(),
                accountId
            )
        }
        viewModel.fetchFields()
    }

    /**
     * 收集反馈内容并调用 viewModel 发送任务
     */
    fun sendFeedBack() {
        // Accounts for this account and service, later stored under attachmentKey.
        val userOptions = TeamAccountProvider.getTeamAccountsFor(
            accountId.toString(), serviceId
        )

        // 组装反馈内容
        bugTitle = if ((serviceId != null && serviceId == 0) || (serviceId != null && serviceId == 3)) {
            if (AppEnvironment.isLite()) {
                "【Lite】" + findViewById<AppCompatEditText>(R.id.editBugTitle).text
            } else if (AppEnvironment.isMainApp()) {
                "【主APP】" + findViewById<AppCompatEditText>(R.id.editBugTitle).text
            } else {
                findViewById<AppCompatEditText>(R.id.editBugTitle).text.toString()
            }
        } else findViewById<AppCompatEditText>(R.id.editBugTitle).text.toString()
        
        val conditionString = findViewById<AppCompatEditText>(R.id.editBugContentCondition).text.toString()
        val pathString = findViewById<AppCompatEditText>(R.id.editBugContentPath).text.toString()
        val extraString = findViewById<AppCompatEditText>(R.id.editBugContentExtra).text.toString()
        val exceptString = findViewById<AppCompatEditText>(R.id.editBugContentExcept).text.toString()
        
        // The four description boxes become the info section, and the account ID is appended after
        // it.
        feedbackContent = FeedbackReportBuilder.buildInfoSection(
            conditionString, pathString, extraString, exceptString, this
        )
        
        // 添加账号ID信息
        feedbackContent = FeedbackReportBuilder.appendAccountInfo(
            accountId.toString(), feedbackContent
        )
        
        // Services 0 and 3 upload the user log and append hardware info, and 3 also appends the
        // Android-origin line. Services 1 and 2 get only that line. Any other value, including
        // null, gets hardware info.
        when (serviceId) {
            0, 3 -> {
                logUserInfo()
                feedbackContent = FeedbackReportBuilder.appendHardwareInfo(feedbackContent)
                if (serviceId == 3) {
                    feedbackContent += "\n来自【安卓】移动端反馈\n"
                }
            }
            1, 2 -> {
                feedbackContent += "\n来自【安卓】移动端反馈\n"
            }
            else -> {
                // 其他服务默认处理
                feedbackContent = FeedbackReportBuilder.appendHardwareInfo(feedbackContent)
            }
        }
        
        // 只有当有视频附件时才添加标记
        val videoPaths = viewModel.selectedVideoPaths
        // Each selected video path goes on its own line under a video-attachment header; with no
        // videos, nothing is added.
        if (videoPaths.size > 0) {
            feedbackContent += "\n\n【视频附件】\n"
            for (path in videoPaths) {
                feedbackContent += path + "\n"
            }
        }
        // 构建 formValues
        val formValues = HashMap<String, Any?>()
        // Each value is wrapped in a one-element list, except userOptions, which is stored as-is.
        if (contact != "" && contact != "Default") formValues[contactKey] = listOf(contact.toString())
        else formValues[contactKey] = listOf(accountId.toString())
        formValues[attachmentKey] = userOptions
        formValues[deviceModelKey] = listOf(deviceModel)
        formValues[accountKey] = listOf(accountId.toString())
        formValues[pageKey] = listOf(pageValue)
        formValues[typeKey] = listOf(typeValue)

        // The lambda captures bugTitle, feedbackContent, formValues and the current uploaded
        // paths; it runs when the view model submits.
        viewModel.setAddTaskFunction {
            AddTaskApi.createApi().createTask(
                AddTaskModel(
                    taskType.toString(),
                    bugTitle,
                    feedbackContent,
                    getFeedbackType().toString(),
                    getModule().toString(),
                    accountId.toString(),
                    formValues,
                    viewModel.selectedPaths,
                    "hlg"
                )
            )
        }
        viewModel.submitFeedback()
    }

    /**
     * 提交反馈（上传文件或直接发送）
     */
    fun submitFeedback() {
        // Validation runs before any upload. Old imageUrls observers are removed before the new
        // one is added, so repeated taps leave only one SendFeedbackObserver waiting for upload
        // results.
        if (selectedMedia?.size!! > 0) {
            if (!validateInput()) return
            viewModel.mediaList.value = selectedMedia
            viewModel.imageUrls.removeObservers(this)
            viewModel.uploadFiles()
            viewModel.imageUrls.observe(this, SendFeedbackObserver<String>(this))
        } else {
            if (!validateInput()) return
            sendFeedBack()
        }
        // Re-enables the send button once the request is started or rejected.
        findViewById<AppCompatButton>(R.id.sendFeedback).isClickable = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // New picks are filtered with Util.filterQMedias, appended to the controller's current
        // selection, then deduplicated before being pushed to videoList. A cancelled pick or
        // missing extra leaves the selection as the controller reports it.
        if (requestCode == albumRequestCode && resultCode == RESULT_OK) {
            val newMediaList = (data?.getSerializableExtra("album_data_list") as? List<QMedia>)
                ?.let { Util.filterQMedias(it) }?.let { ArrayList(it) }
            selectedMedia = imageController.getSelectedFiles()
            if (newMediaList != null) selectedMedia?.addAll(newMediaList)
            selectedMedia = selectedMedia?.let { ListDeduper.dedupeMedia(it) }
            viewModel.videoList.value = selectedMedia
        }
    }

    /**
     * inject must run before the token check and bindObservers, which read accountId, serviceId
     * and bugLog.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting_help)
        ARouter.getInstance().inject(this)
        setLoadingVisible(true)
        initEditSdk()
        checkApiTokenWithGetList()
        bindObservers()
        setupPicView()
        // bindObservers 已经处理了执行者列表的设置
    }

    companion object{
        /**
         * Process-wide flag shared by all instances, so the editor SDK setup in initEditSdk runs
         * at most once after a completed run.
         */
        var sdkReady = AtomicBoolean(false)

        /**
         * Both navigators lowercase the account ID with the default locale before routing to this
         * activity.
         */
        fun navigate(accountId: String, serviceId: Int = 0) {
            ARouter.getInstance()
                .build("/app/feedback")
                .withString("account_id", accountId.lowercase(Locale.getDefault()))
                .withInt("service_id", serviceId)
                .navigation()
        }
        
        /**
         * 带Bug内容的反馈导航
         */
        fun navigateWithBugContent(accountId: String, serviceId: Int, bugLog: String) {
            ARouter.getInstance()
                .build("/app/feedback")
                .withString("account_id", accountId.lowercase(Locale.getDefault()))
                .withInt("service_id", serviceId)
                .withString("bug_content", bugLog)
                .navigation()
        }
    }

    /**
     * Sends a log upload for the current user; FeedbackUploadCallback receives the outcome.
     */
    fun logUserInfo() {
        KwaiLog.a(UserManager.userId, FeedbackUploadCallback(this))
    }

    // 绑定发现时机下拉框
    fun bindFindStage(label: String, options: List<ApiFieldItemModel>?) {
        // Defaults to index 0, and the last option whose name contains "功能测试" wins. For example,
        // options [A, 功能测试1, 功能测试2] select index 2; null options give an empty spinner.
        findViewById<AppCompatTextView>(R.id.feedback_bug_find_stage_title).text = label
        val finalOptionsNames = mutableListOf<String>()
        var selectedIndex = 0  // 默认选择第一个选项
        options?.forEachIndexed { index, it ->
            val name = it.name.toString()
            finalOptionsNames.add(name)
            if (name.contains("功能测试")) selectedIndex = index
        }
        val adapter = ArrayAdapter(this, R.layout.spinner_item, finalOptionsNames)
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item)
        findViewById<AppCompatSpinner>(R.id.editBugFindStage).setBackgroundColor(Color.TRANSPARENT)
        findViewById<AppCompatSpinner>(R.id.editBugFindStage).adapter = adapter
        // 设置默认选择"功能测试"
        findViewById<AppCompatSpinner>(R.id.editBugFindStage).setSelection(selectedIndex)
        findViewById<AppCompatSpinner>(R.id.editBugFindStage).onItemSelectedListener = ApiFieldTypeSpinnerListener(this, options)
    }


    // 绑定复现概率下拉框
    fun bindRecurrenceProbability(label: String, options: List<ApiFieldItemModel>?) {
        // Lists option names in order with no preselection; the listener gets the full option
        // models so it can map a position back to its item.
        findViewById<AppCompatTextView>(R.id.feedback_bug_recurrence_probability).text = label
        val recurrenceProbability = ArrayList<String>()
        options?.let { list ->
            for (i in 0..<list.size) {
                recurrenceProbability.add(list[i].name.toString())
            }
        }
        val recurrenceProbabilityAdapter = ArrayAdapter(this, R.layout.spinner_item, recurrenceProbability)
        recurrenceProbabilityAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item)
        findViewById<AppCompatSpinner>(R.id.editRecurrenceProbability).setBackgroundColor(Color.TRANSPARENT)
        findViewById<AppCompatSpinner>(R.id.editRecurrenceProbability).adapter = recurrenceProbabilityAdapter
        findViewById<AppCompatSpinner>(R.id.editRecurrenceProbability).onItemSelectedListener = ApiFieldSubtypeSpinnerListener(this, options)
    }

    // 绑定版块下拉框
    fun bindSectionSpinner( spinnerSectionOptions: List<String>, spinnerModulesOptions: List<String>) {
        // The adapter shows the section names, while the listener receives the separate module
        // list, so the two lists are expected to line up by position.
        val spinnerItem = ArrayAdapter(this, R.layout.spinner_item, spinnerSectionOptions)
        spinnerItem.setDropDownViewResource(R.layout.spinner_dropdown_item)
        findViewById<AppCompatSpinner>(R.id.editSection).setBackgroundColor(Color.TRANSPARENT)
        findViewById<AppCompatSpinner>(R.id.editSection).adapter = spinnerItem
        findViewById<AppCompatSpinner>(R.id.editSection).onItemSelectedListener = StringSpinnerListener(this, spinnerModulesOptions)
    }

    /**
     * Requests a new token when the stored environment flag differs from the current one, when no
     * token is stored, or when no fetch time is stored. Once the token has expired, it uses the
     * refresh-token call if a refresh token exists and otherwise requests a new token. Only a
     * stored, unexpired token for the same environment goes straight to getTeamService.
     */
    fun checkApiTokenWithGetList() {
        val openApiTime = KvStore.prefs().getLong("GetOpenApiTime", 0)
        val openApiExpireTime = KvStore.prefs().getLong("OpenApiExpireTime", 0)
        val openApiRefreshToken = KvStore.prefs().getString("OpenApiRefreshToken", "")
        val openApiToken = KvStore.prefs().getString("OpenApiAccessToken", "")
        val openApiLastTestEnv = KvStore.prefs().getBoolean("OpenApiLastTestEnv", false)
        // isTestEnv is true only when the app key equals this fixed literal, and a change from the
        // stored flag forces a new token.
        val isTestEnv = AppEnvironment.getAppKey() == "TEST_APP_KEY_PLACEHOLDER"
        if (openApiLastTestEnv != isTestEnv) {
            viewModel.setTokenFunction { TokenApi.get().refreshToken() }
            viewModel.fetchOpenApiToken()
        } else if (openApiToken == "") {
            viewModel.setTokenFunction { TokenApi.get().refreshToken() }
            viewModel.fetchOpenApiToken()
        } else if (openApiTime.toString() == "0") {
            viewModel.setTokenFunction { TokenApi.get().refreshToken() }
            viewModel.fetchOpenApiToken()
        } else if (ApiTimeHelper.elapsed(openApiTime) >= openApiExpireTime) {
            if (openApiRefreshToken == "") {
                viewModel.setTokenFunction { TokenApi.get().refreshToken() }
                viewModel.fetchOpenApiToken()
            } else {
                viewModel.setRefreshTokenFunction { OpenApiFetchApi.get().fetchToken() }
                viewModel.refreshToken()
            }
        } else {
            getTeamService()
        }
    }


    /**
     * A rejection hides the loading dialog, re-enables the send button and shows a toast. An empty
     * title or a feedbackType of "0" rejects the submission; the type is checked first.
     */
    fun validateInput(): Boolean {
        return if (feedbackType == "0") {
            setLoadingVisible()
            findViewById<AppCompatButton>(R.id.sendFeedback).isClickable = true
            ToastUtils.show(Toast.makeText(this, getString(R.string.choose_feedback_type), Toast.LENGTH_SHORT))
            false
        } else if (findViewById<AppCompatEditText>(R.id.editBugTitle).text.toString() == "") {
            setLoadingVisible()
            findViewById<AppCompatButton>(R.id.sendFeedback).isClickable = true
            ToastUtils.show(Toast.makeText(this, getString(R.string.input_feedback_title), Toast.LENGTH_SHORT))
            false
        } else {
            true
        }
    }

    /**
     * True shows the dialog, re-showing it if already visible. The default false only dismisses it
     * when it is showing, so it is safe to call repeatedly.
     */
    fun setLoadingVisible(visible: Boolean = false) {
        if (visible) {
            if (!loadingDialog.isShowing) {
                loadingDialog.show()
            } else {
                loadingDialog.dismiss()
                loadingDialog.show()
            }
        } else {
            if (loadingDialog.isShowing) {
                loadingDialog.dismiss()
            }
        }
    }
}
