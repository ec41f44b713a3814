/*
 * Shows the profile screen for a user who must log in first. The need_login_profile layout is
 * inflated, then click listeners go on the login row and the settings icon. LoginClickListener and
 * NeedLoginSettingClickListener are passed as they are, with no constructor call.
 */
package com.zensarel.hlg.ui.main.content.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.zensarel.hlg.R
import app.profile.content.LoginClickListener
import app.profile.content.NeedLoginSettingClickListener

@Route(path = "/app/main/content/profile/need_login")
class NeedLoginProfileFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.need_login_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound only after onCreateView has returned a view, since requireView() throws until one
        // exists.
        bindClickListeners()
    }

    fun bindClickListeners() {
        // Each lookup assumes the id exists in need_login_profile; a missing id makes findViewById
        // return null and the call fail.
        requireView().findViewById<LinearLayoutCompat>(R.id.loginView).setOnClickListener(LoginClickListener)
        requireView().findViewById<AppCompatImageView>(R.id.profileNeedLoginSetting).setOnClickListener(NeedLoginSettingClickListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    companion object
}
