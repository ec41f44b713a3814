/*
 * Edits the profile of the author held in AuthorStore: onCreate wires click listeners, seeds the
 * ProfileUpdater and EditProfileViewModel LiveData from that author, then registers observers that
 * push those values back into the views. The birthday and region pickers are built fresh on each
 * request from ProfileUpdater's birthday, provinceList and cityList values. A new avatar travels
 * through two activity results. The album returns with code 188, and the first usable media item
 * is sent to ImageCropActivity with code 169. The crop result's path is then written to
 * ProfileUpdater.avatar for AvatarObserver.
 */
package com.zensarel.hlg.ui.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.base.DeviceIdProvider
import app.base.ConnectivityChecker
import app.media.AuthorStore
import e.F.permission.PermissionHelper
import app.profile.edit.AlbumPickClickListener
import app.profile.edit.AvatarObserver
import app.profile.edit.BackPressClickListener
import app.profile.edit.BirthdayObserver
import app.profile.edit.BirthdayPickListener
import app.profile.edit.ChooseSchoolClickListener
import app.profile.edit.EditContentPrivateClickListener
import app.profile.edit.EditNickNameClickListener
import app.profile.edit.EditProfileContentGravityRunnable
import app.profile.edit.EditProfileFinishClickListener
import app.profile.edit.EditProfilePermissionCallback
import app.profile.edit.EditProfileSaveClickListener
import app.profile.edit.EditProfileSpinnerListener
import app.profile.edit.GenderViewObserver
import app.profile.edit.HlgIdEditClickListener
import app.profile.edit.HlgIdObserver
import app.profile.edit.NickNameObserver
import app.profile.edit.ContentPrivateObserver
import app.profile.edit.LocaleObserver
import app.profile.edit.NickNameViewObserver
import app.profile.edit.PrivacyObserver
import app.profile.edit.ProfileStateObserver
import app.profile.edit.ProfileUpdater
import app.profile.edit.RegionCancelListener
import app.profile.edit.RegionSelectListener
import app.profile.edit.SchoolObserver
import app.profile.edit.SelfIntroObserver
import app.profile.edit.EditProfileViewModel
import app.profile.edit.EditProfileViewModelProvider
import app.profile.edit.TimeSelectCancelListener
import app.util.FileProviderHelper
import app.util.GenderMapper
import androidx.fragment.app.FragmentManager as A
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.contrarywind.view.WheelView
import com.zensarel.hlg.R
import com.velbeno.gifshow.album.util.Util
import com.velbeno.gifshow.imagecrop.ImageCropActivity
import com.velbeno.gifshow.models.QMedia
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import app.toast.ToastUtils
import java.io.File
import java.util.ArrayList
import java.util.Calendar

@Route(path = "/app/profile/edit")
class EditProfileActivity : FragmentActivity() {

    /**
     * JvmName renames the generated getter so it does not clash with getViewModel() below, which
     * would otherwise compile to the same JVM signature.
     */
    @get:JvmName("profileUpdater")
    val viewModel: ProfileUpdater by lazy {
        // ViewModelProvider scopes this to the activity, so the same ProfileUpdater is returned
        // across configuration changes; lazy delays creation until first access, which happens
        // during initListeners.
        ViewModelProvider(this).get(ProfileUpdater::class.java)
    }

    /** The row screens' (nickname, ID, content privacy) editor view model, shared with them through Vita. */
    val editViewModel: EditProfileViewModel by lazy(EditProfileViewModelProvider(this))

    /**
     * Each is assigned only by showTimePicker or showRegionPicker; reading one before its picker
     * has been shown throws UninitializedPropertyAccessException.
     */
    lateinit var timePicker: TimePickerView
    lateinit var optionsPicker: OptionsPickerView<String>
    fun getViewModel() = viewModel
    /**
     * Looks the view up with findViewById on every call; nothing is cached here.
     */
    fun `_$_findCachedViewById`(id: Int): View? = findViewById(id)
    var isTimePickerReady = false
    var isOptionsPickerReady = false
    var isPermissionGranted = false
    var isGenderPickerReady = false
    var isPrivate = false
    var isBirthEditing = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131492906)

        // Order matters: initListeners registers the EditProfileViewModel observers before
        // bindProfileData fills those LiveData values, and it also starts
        // ProfileUpdater.loadData().
        initListeners()

        bindProfileData()

        // 添加观察者
        observeViewModel()

        // This runs after every ProfileUpdater observer is registered but before the activity is
        // started, so AvatarObserver first receives null rather than the URL that bindProfileData
        // stored; the current avatar is shown by the direct Glide loads instead.
        viewModel.avatar.value = null
    }

    override fun onResume() {
        // post defers the runnable to a later turn of the main-thread queue instead of running it
        // inside onResume.
        findViewById<AppCompatTextView>(R.id.contentPrivate).post(EditProfileContentGravityRunnable(this))
        super.onResume()
    }


    /**
     * Registers the observers that mirror ProfileUpdater values into the views; it is called once
     * from onCreate through observeViewModel.
     */
    private fun implViewModel(): ProfileUpdater {
        getViewModel().nickName.observe(this@EditProfileActivity, NickNameViewObserver<String>(this@EditProfileActivity))
        getViewModel().gender.observe(this, GenderViewObserver<String>(this@EditProfileActivity))
        getViewModel().birthday.observe(this, BirthdayObserver(this@EditProfileActivity))
        getViewModel().selfIntroduction.observe(this, SelfIntroObserver(this@EditProfileActivity))
        getViewModel().avatar.observe(this, AvatarObserver(this@EditProfileActivity))
        // School is observed straight from AuthorStore, not from ProfileUpdater.school; a null
        // author or a null school maps to an empty string.
        Transformations.map(AuthorStore.authorLiveData()) { it?.school.orEmpty() }.observe(this@EditProfileActivity, SchoolObserver(this@EditProfileActivity))
        getViewModel().locale.observe(this, LocaleObserver(this@EditProfileActivity))
        return getViewModel()
    }

    // 绑定个人数据
    fun bindProfileData() {
        // Each block below writes only when the author field is non-null, so a missing field
        // leaves the LiveData and the view's layout text as they were; gender is the exception and
        // is copied even when null.
        AuthorStore.authorLiveData().value?.nickName?.let {
            getViewModel().nickName.value = it
            findViewById<AppCompatTextView>(R.id.nickNameLayout).text = it
        }

        val author = AuthorStore.authorLiveData().value

        getViewModel().gender.value = author?.gender
        // setSelection must run before the selectedItem read below, so editViewModel.gender
        // receives the spinner's label for this gender rather than the raw stored value.
        findViewById<AppCompatSpinner>(R.id.editGender).setSelection(GenderMapper.toIndex(this, author?.gender))
        // Copies the author into EditProfileViewModel, where the observers registered in
        // initListeners pick the values up; privateContent is seeded from selfIntroduction.
        author?.let {
            editViewModel.nickName.value = it.nickName
            editViewModel.gender.value = findViewById<AppCompatSpinner>(R.id.editGender).selectedItem?.toString()
            editViewModel.birth.value = it.birthday
            editViewModel.hlgId.value = it.hlgId
            editViewModel.social.value = it.social
            editViewModel.privateContent.value = it.selfIntroduction
        }

        AuthorStore.authorLiveData().value?.birthday?.let {
            getViewModel().birthday.value = it
            findViewById<AppCompatTextView>(R.id.editBirth).text = it
        }


        AuthorStore.authorLiveData().value?.selfIntroduction?.let {
            getViewModel().selfIntroduction.value = it
        }

        AuthorStore.authorLiveData().value?.school?.let {
            getViewModel().school.value = it
            // Records whether the school arrow icon is visible at this moment.
            getViewModel().schoolArrowVisible.value =
                findViewById<AppCompatImageView>(R.id.icSchoolArray).visibility == View.VISIBLE
            findViewById<AppCompatTextView>(R.id.schoolBirth).text = it
        }

        AuthorStore.authorLiveData().value?.locale?.let {
            getViewModel().locale.value = it
            findViewById<AppCompatTextView>(R.id.editRegion).text = it
        }

        AuthorStore.authorLiveData().value?.avatar?.url?.let {
            getViewModel().avatar.value = it
            val options = RequestOptions()
                .transform(CenterCrop(), CircleCrop())
            Glide.with(this)
                .load(it)
                .apply(options)
                .into(findViewById<AppCompatImageView>(R.id.editHeadImage))
        }
    }

    /**
     * Besides click handlers, this registers the EditProfileViewModel, privacy and profileState
     * observers and loads the current avatar. It calls ProfileUpdater.loadData() last, so those
     * observers are already in place.
     */
    fun initListeners() {
        findViewById<AppCompatImageView>(R.id.editBack)
            .setOnClickListener(BackPressClickListener(this))

        // These listeners are passed as singleton objects rather than built per activity.
        findViewById<AppCompatTextView>(R.id.nickNameLayout).setOnClickListener(EditNickNameClickListener)

        findViewById<AppCompatTextView>(R.id.idTextView).setOnClickListener(HlgIdEditClickListener)
        editViewModel.hlgId.observe(this, HlgIdObserver(this))
        editViewModel.nickName.observe(this, NickNameObserver(this))
        editViewModel.privateContent.observe(this, ContentPrivateObserver(this))

        val genderSpinner = findViewById<AppCompatSpinner>(R.id.editGender)
        // The adapter's entries come from an array resource, and GenderMapper.toIndex in
        // bindProfileData picks a position within them.
        ArrayAdapter.createFromResource(
            this,
            2130903041,
            2131493346
        ).also { adapter ->
            adapter.setDropDownViewResource(2131493345)
            genderSpinner.adapter = adapter
        }
        val view2 = findViewById<AppCompatSpinner>(R.id.editGender)
        view2.setBackgroundColor(Color.TRANSPARENT)
        genderSpinner.onItemSelectedListener = EditProfileSpinnerListener(this)

        // Both the add badge and the avatar image get the same kind of album-pick listener.
        listOf(
            findViewById<AppCompatImageView>(R.id.editHeadAdd),
            findViewById<AppCompatImageView>(R.id.editHeadImage)
        ).forEach { view ->
            view.setOnClickListener(AlbumPickClickListener(this))
        }

        findViewById<AppCompatTextView>(R.id.editBirth).setOnClickListener(EditProfileSaveClickListener(this))

        findViewById<AppCompatTextView>(R.id.editRegion).setOnClickListener(EditProfileFinishClickListener(this))

        findViewById<AppCompatTextView>(R.id.schoolBirth).setOnClickListener(ChooseSchoolClickListener)

        findViewById<AppCompatTextView>(R.id.contentPrivate).setOnClickListener(EditContentPrivateClickListener)

        getViewModel().privacy.observe(this@EditProfileActivity, PrivacyObserver(this@EditProfileActivity))

        getViewModel().profileState.observe(this, ProfileStateObserver(this@EditProfileActivity))

        // Loads the avatar with the same CenterCrop and CircleCrop options as bindProfileData,
        // before any observer has run.
        AuthorStore.authorLiveData().value?.let { userInfo ->
            userInfo.avatar?.url?.let {
                Glide.with(this)
                    .load(it)
                    .apply(
                        RequestOptions()
                            .transform(CenterCrop(), CircleCrop())
                    )
                    .into(findViewById<AppCompatImageView>(R.id.editHeadImage))
            }
        }

        // Called last, after the privacy and profileState observers are registered.
        getViewModel().loadData()
    }

    fun observeViewModel() {
        implViewModel()
    }

    /**
     * Builds a new date-only picker on each call: the range runs from 1 January 1859 to today, and
     * the wheels open on the stored birthday or on 1 January 2000.
     */
    fun showTimePicker() {
        val startDate = Calendar.getInstance()
        startDate.set(1859, 0, 1)
        val endDate = Calendar.getInstance()
        // set(year, month, day) leaves the current time of day in place, so the upper bound is
        // today at the current time.
        endDate.set(
            endDate.get(Calendar.YEAR),
            endDate.get(Calendar.MONTH),
            endDate.get(Calendar.DAY_OF_MONTH)
        )
        val selectedDate = Calendar.getInstance()
        // Parses "year-month-day" and subtracts one from the month because Calendar months start
        // at 0, so "1995-07-20" becomes set(1995, 6, 20), which is 20 July 1995. Any non-null
        // value makes the block yield true, so the check below only catches a null birthday.
        if (getViewModel().birthday.value?.let {
                val dateParts = it.split("-")
                // Fewer than three parts, such as "1995-07", fall back to 1 January 2000, and so
                // does any part that is not an integer.
                if (dateParts.size >= 3) {
                    try {
                        selectedDate.set(
                            dateParts[0].toInt(),
                            dateParts[1].toInt() - 1,
                            dateParts[2].toInt()
                        )
                        true
                    } catch (e: Exception) {
                        selectedDate.set(2000, 0, 1) // 解析失败时设置默认日期
                        true
                    }
                } else {
                    selectedDate.set(2000, 0, 1) // 日期格式错误时设置默认日期
                    true
                }
            } != true) {
            selectedDate.set(2000, 0, 1) // 值为null时设置默认日期
        }
        timePicker = com.bigkoo.pickerview.builder.TimePickerBuilder(
            this,
            BirthdayPickListener(this@EditProfileActivity)
        ).apply {
            setLayoutRes(2131493333, TimeSelectCancelListener(this@EditProfileActivity))
            c(false)
            // Shows the year, month and day wheels and hides hour, minute and second.
            setType(booleanArrayOf(true, true, true, false, false, false))
            d(true)
            a(false)
            setBgColor(ContextCompat.getColor(this@EditProfileActivity, 2131099698))
            f(ContextCompat.getColor(this@EditProfileActivity, 2131099698))
            setTextColorCenter(-1)
            setDividerColor(ContextCompat.getColor(this@EditProfileActivity, 2131100086))
            setContentTextSize(16)
            setDividerType(WheelView.DividerType.FILL)
            setLineSpacingMultiplier(2.8f)
            // Empty labels put no unit text after the wheel values.
            setLabel("", "", "", "", "", "")
            b(false)
            setItemVisibleCount(4)
            // Limits the wheels to startDate through endDate and opens them at selectedDate.
            setRangDate(startDate, endDate)
            setDate(selectedDate)
        }.build()
        timePicker.show()
    }

    /**
     * Returns without a picker when both lists are null or empty, showing the network-error toast
     * only when the device is offline. Otherwise it builds a new picker from provinceList and
     * cityList.
     */
    fun showRegionPicker() {
        // 检查区域数据准备情况
        val provinceList = getViewModel().provinceList.value
        val cityList = getViewModel().cityList.value
        if (provinceList.isNullOrEmpty() && cityList.isNullOrEmpty()) {
            if (!ConnectivityChecker.isConnected(this)) {
                val toast = Toast.makeText(
                    this, getString(R.string.network_error), Toast.LENGTH_SHORT
                )
                ToastUtils.show(toast)
            }
            return
        }
        optionsPicker = com.bigkoo.pickerview.builder.OptionsPickerBuilder(
            this,
            RegionSelectListener(this)
        ).apply {
            setLayoutRes(2131493332, RegionCancelListener(this@EditProfileActivity))
            setBgColor(ContextCompat.getColor(this@EditProfileActivity, 2131099698))
            f(ContextCompat.getColor(this@EditProfileActivity, 2131099698))
            setTextColorCenter(-1)
            setDividerColor(ContextCompat.getColor(this@EditProfileActivity, 2131100086))
            setContentTextSize(16)
            setDividerColor(ContextCompat.getColor(this@EditProfileActivity, 2131100086))
            setLineSpacingMultiplier(2.8f)
            a(false)
            setItemVisibleCount(4)
        }.build()
        optionsPicker.setPicker(
            getViewModel().provinceList.value, // 省份列表
            getViewModel().cityList.value // 城市列表
        )
        optionsPicker.show()
    }

    /**
     * Handles the two steps of an avatar change: 188 for the album pick and 169 for the crop.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {

            // 相册选图返回
            188 -> {
                if (resultCode == Activity.RESULT_OK) {

                    // A missing extra, a value that is not a List, or a list that
                    // Util.filterQMedias leaves empty ends handling at the return, so no crop is
                    // started.
                    val selected =
                        data?.getSerializableExtra("album_data_list") as? List<QMedia>
                    val selectedPhoto = selected?.let { ArrayList(Util.filterQMedias(it)) }?.firstOrNull() ?: return

                    val uri = selectedPhoto?.let {
                        // Under scoped storage the media path string is parsed as a URI as it
                        // stands; otherwise it is wrapped as a file URI built from the file path.
                        if (FileProviderHelper.isScopedStorage()) {
                            Uri.parse(it.path)
                        } else {
                            Uri.fromFile(File(it.path))
                        }
                    }

                    // Create intent
                    val intent = Intent(this, ImageCropActivity::class.java)
                    intent.data = uri

                    // Add parameters
                    val bundle = Bundle()
                    // Crop options are passed as strings, including the "true" flags and the JPEG
                    // format's name.
                    bundle.putString("crop", "true")
                    bundle.putString("outputFormat", Bitmap.CompressFormat.JPEG.toString())
                    bundle.putString("circleCrop", "true")
                    intent.putExtras(bundle)

                    // Uses 169 so the crop result lands in the branch below.
                    startActivityForResult(intent, 169)
                }
            }

            // 裁剪返回
            169 -> {
                // The crop result carries its output URI as the intent's action string.
                // DeviceIdProvider.getPath turns it into the value stored in
                // ProfileUpdater.avatar, which AvatarObserver then receives. Nothing happens when
                // data or its action is null.
                data?.let { it ->
                    it.action?.let { uri ->
                        RequestOptions.circleCropTransform()
                        val croppedUri = DeviceIdProvider.getPath(this, Uri.parse(uri))
                        getViewModel().avatar.value = croppedUri
                    }
                }
            }
        }
    }

    /**
     * Delegates to PermissionHelper with the given FragmentManager and context.
     * EditProfilePermissionCallback wraps onPermissionResult, and onRestore is passed through
     * unchanged.
     */
    fun requestPermission(
        owner: A,
        context: Context,
        onPermissionResult: (Boolean) -> Unit,
        onRestore: () -> Unit
    ) {
        PermissionHelper.requestPermissionsWithHook(
            context,
            owner,
            arrayOf<String>(),
            EditProfilePermissionCallback(this, onPermissionResult, context),
            onRestore
        )
    }

    companion object
}
