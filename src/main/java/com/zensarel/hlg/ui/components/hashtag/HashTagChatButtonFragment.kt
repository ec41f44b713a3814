/*
 * Fragment registered at "/app/hashtag/chat_button" that displays the text of a single hashtag
 * comment. ARouter injection in onCreate sets hashTagComment from the fragment arguments.
 * onViewCreated runs later and copies that comment's text into the userComment view.
 */
package com.zensarel.hlg.ui.components.hashtag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.R

@Route(path = "/app/hashtag/chat_button")
class HashTagChatButtonFragment : Fragment() {
    /**
     * Written directly by the injector; stays null when no serialization service is available.
     */
    @JvmField
    @Autowired(name = "hash_tag_comment")
    var hashTagComment: HashTagComment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated reads hashTagComment; ARouter hands this to the
        // HashTagChatButtonFragment$$ARouter$$Autowired syringe.
        ARouter.getInstance().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(2131493076, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no comment, the text view keeps whatever the layout sets.
        hashTagComment?.let {
            requireView().findViewById<AppCompatTextView>(R.id.userComment).text =
                it.comment
        }
    }

    companion object
}
