/*
 * Shows a profile page whose only actions lead elsewhere. It inflates fragment_need_login, then
 * wires two taps to shared listener objects: the login area goes to the login route and the
 * settings icon to the settings route.
 */
package app.main.content.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import app.flutter.channel.ViewIds
import com.alibaba.android.arouter.facade.annotation.Route
import com.zensarel.hlg.R

@Route(path = "/app/main/content/profile/need_login")
class NeedLoginFragment : Fragment() {

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_need_login, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Wiring happens here, not in onCreateView, because setupClickListeners uses
        // requireView(), which throws until onCreateView has returned a view.
        setupClickListeners()
    }

    /**
     * Both lookups expect the views to exist in the inflated layout; findViewById returning null
     * would fail at setOnClickListener.
     */
    fun setupClickListeners() {
        requireView().findViewById<LinearLayoutCompat>(ViewIds.loginView)
            .setOnClickListener(LogoutClickListener)

        requireView().findViewById<AppCompatImageView>(ViewIds.profileNeedLoginSetting)
            .setOnClickListener(NeedLoginSettingClickListener)
    }

    companion object
}
