/*
 * Lets the user search a car model list. Toolbar back clicks, list item clicks and every edit of
 * the search field go to the presenter, which drives the screen back through the CarSearchView
 * callbacks. While loading, the loading view replaces the list, and showContent swaps them back.
 * When a choice is made, searchDone closes the screen and hands the brand and model to the target
 * fragment as an OK result.
 */
package app.carsearch

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.fragment.base.BaseMvpFragment
import app.ui.TextChangeWatcher
import app.ui.getDrawableCompat
import app.ui.getErrorMessage
import app.ui.hideKeyboard
import app.ui.showKeyboard
import app.ui.showToastMessage
import zenrotia.ZenrotiaAdapter
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.profile.transport.sts.model.entities.CarBrand
import ru.syredex.android.profile.transport.sts.model.entities.CarModel

class ChooseModelFragment : BaseMvpFragment(R.layout.fragment_check_sts), CarSearchView {

    private val presenter by moxyPresenter { App.appComponent().chooseModelPresenter() }
    private lateinit var adapter: ZenrotiaAdapter

    private lateinit var recyclerView: RecyclerView
    private lateinit var etSearch: EditText
    private lateinit var loadingView: View

    override fun View.onViewBound() {
        findViewById<Toolbar>(R.id.toolbar)?.apply {
            setNavigationIcon(getDrawableCompat(context, R.drawable.ic_arrow_back_24dp))
            setNavigationOnClickListener { presenter.onBackClick() }
        }
        adapter = ZenrotiaAdapter(presenter::clickItem)
        // The list starts empty and stays so until the presenter calls setItems.
        adapter.replaceItems(listOf())

        recyclerView = findViewById<RecyclerView>(R.id.recyclerView)!!.apply {
            layoutManager = LinearLayoutManager(this@onViewBound.context, RecyclerView.VERTICAL, false)
            adapter = this@ChooseModelFragment.adapter
        }
        etSearch = findViewById<EditText>(R.id.searchEditText)!!.apply {
            // Focus and keyboard are given at once so the user can type straight away; the
            // keyboard is skipped when no activity is attached.
            requestFocus()
            activity?.showKeyboard(this)
        }
        // The callback receives the text split around the changed part
        TextChangeWatcher.run {
            etSearch.attach { _, sBefore, _, sText, sAfter ->
                presenter.onSearchTextChanged(sBefore + sText + sAfter)
            }
        }
        loadingView = findViewById<View>(R.id.loadingView)!!
    }

    override fun showLoading() {
        loadingView.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
    }

    override fun showContent() {
        loadingView.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
    }

    override fun setItems(items: List<Any?>) {
        adapter.replaceItems(items.filterNotNull())
        // The whole list is redrawn on every replacement, since no per-item changes are worked out
        // here.
        adapter.notifyDataSetChanged()
    }

    override fun setSearchText(text: String) {
        etSearch.setText(text)
        // Puts the cursor after the last character so further typing appends to the text set by
        // the presenter.
        etSearch.setSelection(etSearch.text.length)
    }

    override fun exit() {
        activity?.onBackPressed()
    }

    override fun searchDone(brand: CarBrand, model: CarModel) {
        // The screen is popped first, then the result goes to the fragment that set itself as
        // target; with no target fragment the choice is dropped.
        activity?.onBackPressed()
        targetFragment?.onActivityResult(
            targetRequestCode,
            Activity.RESULT_OK,
            Intent().putExtra("extra_brand", brand).putExtra("extra_model", model)
        )
    }

    override fun hideKeyboard() {
        activity?.hideKeyboard()
    }

    override fun showError(payload: Bundle) {
        // The toast is shown only while the fragment still has a context.
        context?.let { it.showToastMessage(payload.getErrorMessage(it)) }
    }

    companion object
}
