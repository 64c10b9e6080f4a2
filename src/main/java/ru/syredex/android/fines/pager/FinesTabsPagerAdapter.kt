/*
 * Supplies the fines pager with one FinesListFragment per FineTabItem. Assigning tabItems notifies
 * the pager, and because getItemPosition always returns POSITION_NONE, every page is rebuilt. The
 * instantiateItem and destroyItem overrides keep a position-to-fragment map in step with the live
 * pages, so getFragmentAt can reach them.
 */
package ru.syredex.android.fines.pager

import android.annotation.SuppressLint
import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import ru.syredex.android.fines.list.FinesListFragment

private typealias FinesFragmentsMap = SparseArray<FinesListFragment>?

class FinesTabsPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

	private var listFragments: FinesFragmentsMap = SparseArray()

	var tabItems: List<FineTabItem> = emptyList()
		@SuppressLint("NotifyDataSetChanged")
		set(value) {
			field = value
			notifyDataSetChanged()
		}

	// Запоминаем созданный фрагмент по его позиции
	override fun instantiateItem(container: ViewGroup, position: Int): Any {
		return (super.instantiateItem(container, position) as FinesListFragment)
			.also { listFragments?.put(position, it) }
	}

	// Удаляем ссылку на уничтожаемый фрагмент
	override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
		listFragments?.remove(position)
		super.destroyItem(container, position, any)
	}

	// Reporting every page as gone forces a full rebuild after each tabItems change.
	override fun getItemPosition(fragmentObject: Any): Int = POSITION_NONE

	override fun getCount(): Int = tabItems.size

	// Each fragment receives its own tab and the total tab count.
	override fun getItem(position: Int): FinesListFragment = FinesListFragment.newInstance(tabItems[position], tabItems.size)

	override fun getPageTitle(position: Int): String = tabItems[position].title

	// An id that is not found gives -1 from indexOfFirst, which falls back to the ALL type's value
	// used as a position.
	fun findTabPosition(id: Long): Int = tabItems.indexOfFirst { it.id == id }.takeIf { it > -1 } ?: FineTabItem.Type.ALL.value.toInt()

	// Throws for a position outside tabItems.
	fun getTabId(position: Int): Long = tabItems[position].id

	// Returns null for a position whose page is not currently instantiated.
	fun getFragmentAt(position: Int): FinesListFragment? = listFragments?.get(position)
}
