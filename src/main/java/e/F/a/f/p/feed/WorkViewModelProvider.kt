/*
 * Gives the fragment its FeedListViewModel on demand as a function object. It builds a lookup from
 * the fragment, then resolves the model through whichever of three owner types that lookup
 * returns.
 */
package e.F.a.f.p.feed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.feed.list.FeedListViewModel
import app.feed.list.scroll.SearchResultWorkFragment

class WorkViewModelProvider(val fragment: SearchResultWorkFragment) : () -> FeedListViewModel {

    override fun invoke(): FeedListViewModel {
        val builder = app.lifecycle.b_2.a(fragment).a(app.lifecycle.f_2.a_2(fragment))
        val owner = builder.a()
        // The provider depends on the kind of owner the view model is scoped to.
        val model: ViewModel
        // Each branch calls builder.a() again and casts the result, so it must return the same
        // kind of owner as the first call.
        if (owner is app.lifecycle.f_2.c_2) {
            val single = builder.a() as app.lifecycle.f_2.c_2
            model = app.lifecycle.b_2.a(single).a(single.a(), null).get(FeedListViewModel::class.java)
        } else if (owner is app.lifecycle.f_2.a_2) {
            val multiple = builder.a() as app.lifecycle.f_2.a_2
            model = app.lifecycle.b_2.a(multiple).a(FeedListViewModel::class.java, multiple.a(), null).get(FeedListViewModel::class.java)
        } else {
            // Any owner outside the three checked types throws instead of returning a model.
            if (owner !is app.lifecycle.f_2.b_2) {
                throw NoWhenBranchMatchedException()
            }
            model = app.lifecycle.b_2.a(builder.a() as app.lifecycle.f_2.b_2).a(null as ViewModelProvider.Factory?).get(FeedListViewModel::class.java)
        }
        // Every branch asks for FeedListViewModel, so this cast matches what was fetched.
        return model as FeedListViewModel
    }
}
