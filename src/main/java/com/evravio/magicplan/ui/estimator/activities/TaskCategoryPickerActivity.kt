/*
 * Lets the user choose, create or delete a category for the symbol passed in through the intent.
 * onCreate hands the deserialized symbol to TaskCategoriesViewModel, wires the bottom sheet for
 * new categories, and observes the view model's category list and finish signal before asking it
 * to load. Taps on list rows come back through the ITaskCategoryListListener callbacks and are
 * forwarded to the view model. The activity returns RESULT_OK once the view model reports that it
 * should finish.
 */
package com.evravio.magicplan.ui.estimator.activities

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import butterknife.ButterKnife
import butterknife.OnEditorAction

import com.evravio.magicplan.MPApplication
import com.evravio.magicplan.R
import com.evravio.magicplan.core.extensions.swig.CoreUtils
import com.evravio.magicplan.core.swig.Category
import com.evravio.magicplan.databinding.ActivityTaskCategoryPickerBinding
import com.evravio.magicplan.ui.base.BaseActivity
import com.evravio.magicplan.ui.estimator.adapters.TaskCategoriesPickerAdapter
import com.evravio.magicplan.ui.estimator.interfaces.ITaskCategoryListListener
import com.evravio.magicplan.ui.estimator.viewModels.TaskCategoriesViewModel
import com.evravio.magicplan.util.UiUtil

class TaskCategoryPickerActivity : BaseActivity(), ITaskCategoryListListener {
    companion object {
        const val EXTRA_CURRENT_CATEGORY = "EXTRA_CURRENT_CATEGORY"
        /**
         * Key for the serialized symbol that onCreate reads and turns back into a symbol with
         * CoreUtils.deserializeSymbol.
         */
        const val EXTRA_CURRENT_SYMBOL = "EXTRA_CURRENT_SYMBOL"
    }

    private lateinit var binding: ActivityTaskCategoryPickerBinding
    private lateinit var viewModel: TaskCategoriesViewModel
    /**
     * Stays null until the first category list arrives, so any use before then must go through a
     * safe call.
     */
    private var adapter: TaskCategoriesPickerAdapter? = null
    /**
     * Set by the first onSelectCategory call and never cleared, so each activity instance applies
     * one selection at most.
     */
    private var hasSelectedCategory = false

    override fun hasActionBarOverlay() = false

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        binding = ActivityTaskCategoryPickerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initActionBar(R.string.category, true)
        // Binds the @OnEditorAction handler below; this has to run after setContentView so that
        // the edit text exists.
        ButterKnife.bind(this)

        viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(MPApplication.GetInstance()).create(
            TaskCategoriesViewModel::class.java
        )

        val currentSymbol = CoreUtils.deserializeSymbol(intent.getSerializableExtra(EXTRA_CURRENT_SYMBOL))
        // The symbol is set before any category list can arrive, because updateAdapter reads its
        // category id when it first builds the adapter.
        viewModel.setCurrentSymbol(currentSymbol)

        val layoutCategories = LinearLayoutManager(this)
        binding.categoryRecycler.layoutManager = layoutCategories
        binding.newCategoryButton.setOnClickListener { onCreateCategoryClick() }
        // Cancel and the scrim close the sheet the same way: they hide it, bring back the FAB and
        // hide the scrim. The FAB listener below does the reverse.
        binding.cancelButton.setOnClickListener {
            binding.newCategoryBottomSheet.hide()
            binding.addCategoryFab.visibility = View.VISIBLE
            binding.scrim.visibility = View.GONE
        }
        binding.scrim.setOnClickListener {
            binding.newCategoryBottomSheet.hide()
            binding.addCategoryFab.visibility = View.VISIBLE
            binding.scrim.visibility = View.GONE
        }
        binding.addCategoryFab.setOnClickListener {
            binding.scrim.visibility = View.VISIBLE
            binding.newCategoryBottomSheet.show()
            binding.addCategoryFab.visibility = View.GONE
        }

        viewModel.listCategories.observe(this) {
            // Null emissions are ignored, so the list keeps its last content.
            it?.let { updateAdapter(it) }
        }

        // The loaded list reaches the screen only through the listCategories observer registered
        // above.
        viewModel.loadCategories()

        viewModel.shouldFinish.observe(this) {
            if (it == true) {
                // No result data is attached, so the caller receives only the OK code.
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    @OnEditorAction(R.id.newCategoryEditText)
    fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // IME actions can arrive with a null event, so the Enter check guards against null. Either
        // the Done action or an Enter key press submits the new category.
        if (actionId == EditorInfo.IME_ACTION_DONE || (event!= null && event.keyCode == KeyEvent.KEYCODE_ENTER))
            onCreateCategoryClick()
        // Returns false even after a submit, which leaves the action unconsumed so default
        // handling still runs.
        return false
    }

    private fun onCreateCategoryClick() {
        // Only an empty string is rejected; whitespace-only text such as "  " still gets added.
        if (binding.newCategoryEditText.text.toString().isNotEmpty()) {
            viewModel.addCategory(binding.newCategoryEditText.text.toString())
            // After adding, closes the sheet like Cancel does, then clears the field so the next
            // entry starts empty.
            binding.newCategoryBottomSheet.hide()
            binding.addCategoryFab.visibility = View.VISIBLE
            binding.scrim.visibility = View.GONE
            UiUtil.hideKeyboard(this, binding.layoutRoot)
            binding.newCategoryEditText.text?.clear()
        }
        else {
            UiUtil.toast(this, R.string.NewCategoryEmpty)
        }
    }

    private fun updateAdapter(listCategories: List<Category>) {
        // On the first list the adapter is built with the symbol's current category id. Later
        // lists replace the adapter's list and trigger a full refresh.
        if (adapter == null) {
            val currentSymbolCategoryId = viewModel.getCurrentSymbolCategoryId()
            adapter = TaskCategoriesPickerAdapter(this, listCategories, currentSymbolCategoryId)
            binding.categoryRecycler.adapter = adapter
        } else {
            adapter?.listCategories = listCategories
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onDisplayMoreMenu(view: View, category: Category) {
        PopupMenu(view.context, view).apply {
            menuInflater.inflate(R.menu.popup_task_category_picker, menu)
            // The item id is not checked, so any item chosen in this menu deletes the category.
            setOnMenuItemClickListener {
                viewModel.deleteCategory(category)
                adapter?.notifyDataSetChanged()
                true
            }
        }.also { popup ->
            popup.show()
        }
    }

    override fun onSelectCategory(category: Category?) {
        // Only the first selection is applied
        if (hasSelectedCategory) return
        // The flag is set before the view model call, so a second tap that arrives while that call
        // runs is ignored.
        hasSelectedCategory = true
        viewModel.changeSymbolCategory(category)
    }
}
