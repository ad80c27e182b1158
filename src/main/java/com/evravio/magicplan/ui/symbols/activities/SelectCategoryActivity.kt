/*
 * Lets the user pick a symbol category from a flat list built from the symbol manager's category
 * tree, and returns the chosen id to the caller. onCreate shows an empty list, then a pool-thread
 * callable walks the tree into a separate list, which the main thread copies into allCategories
 * before notifying the adapter. The same reload runs after a new category is created in
 * FormActivity. Adapter taps come back through onCategorySelected, where a null id opens the
 * new-category form. Closing runs through onDone, onDismiss, onBackPressed and canCloseActivity,
 * and on tablets a confirmation dialog steps in, steered by the donePressed and
 * closeLandscapeFragment flags.
 */
package com.evravio.magicplan.ui.symbols.activities

import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.tasks.Tasks
import com.evravio.magicplan.R
import com.evravio.magicplan.core.extensions.swig.CoreUtils
import com.evravio.magicplan.core.swig.Category
import com.evravio.magicplan.core.swig.ElevationSymbolFiltering
import com.evravio.magicplan.core.swig.Industries
import com.evravio.magicplan.core.swig.NewCategoryForm
import com.evravio.magicplan.core.swig.SymbolManager
import com.evravio.magicplan.databinding.ActivitySelectCategoryBinding
import com.evravio.magicplan.ui.base.BaseActivity
import com.evravio.magicplan.ui.common.fragments.AlertDialogFragment
import com.evravio.magicplan.ui.edition.activities.FormActivity
import com.evravio.magicplan.ui.symbols.adapters.NewSymbolCategoriesAdapter
import com.evravio.magicplan.ui.symbols.interfaces.ISelectCategoryListener
import com.evravio.magicplan.util.DisplayInfoUtil
import java.util.ArrayList
import java.util.concurrent.Callable

@StabilityInferred(parameters = 0)
class SelectCategoryActivity : BaseActivity(), ISelectCategoryListener {
    companion object {
        /**
         * Request code for the new-category form; only a RESULT_OK reply to it triggers a reload
         * of the list.
         */
        const val REQUEST_CREATE_CATEGORY = 8002
    }

    private lateinit var binding: ActivitySelectCategoryBinding
    /**
     * Rows shown in the list; filled in place on the main thread after each load, then the adapter
     * is notified.
     */
    private lateinit var allCategories : MutableList<Category>
    private var selectedCategoryID : String? = null
    /**
     * Set by onDone so that onDismiss returns a result only for an explicit validation; cleared
     * again at the end of onDismiss.
     */
    private var donePressed = false
    private var rootCategory: Category? = null
    private var categoriesAdapter: NewSymbolCategoriesAdapter? = null
    /**
     * Set by either dialog button so the next canCloseActivity call lets the close through instead
     * of showing the dialog again; reset by onDone and onDismiss.
     */
    private var closeLandscapeFragment = false

    override fun onCreate(savedInstanceState: Bundle?) {
        isTransparentActivity = true
        super.onCreate(savedInstanceState)

        binding = ActivitySelectCategoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        initActionBar(R.string.SelectCategory, true)
        setTransparentActivityLayout(binding.guidelineLeft, binding.guidelineRight, binding.scrim)

        rootCategory = SymbolManager.get().rootCategory

        if (intent.hasExtra("EXTRA_ELEVATION_MODE")) {
            val filter = ElevationSymbolFiltering()
            filter.filter(rootCategory, "")
            allCategories = ArrayList()
        }
        else {
            allCategories = ArrayList()
        }

        selectedCategoryID = intent.getStringExtra("EXTRA_CURRENT_CATEGORY_ID")
        // A missing extra and an empty one both fall back to the root id; the !! throws if the
        // symbol manager has no root category.
        if (selectedCategoryID?.isNotEmpty() != true) {
            selectedCategoryID = rootCategory!!.id
        }

        binding.categoriesRecyclerView.layoutManager = LinearLayoutManager(this)
        categoriesAdapter = NewSymbolCategoriesAdapter(this, allCategories, selectedCategoryID)
        binding.categoriesRecyclerView.adapter = categoriesAdapter

        // The rows are loaded into a separate list on a pool thread; the listener is bound to this
        // activity and runs on the main thread, where they are handed to the adapter's list.
        val loadedCategories: MutableList<Category> = ArrayList()
        val task = Tasks.call(AsyncTask.THREAD_POOL_EXECUTOR, LoadAllCategoriesCallable(rootCategory, loadedCategories))
        task.addOnCompleteListener(this) {
            binding.indeterminateProgressBar.visibility = View.GONE
            allCategories.addAll(loadedCategories)
            categoriesAdapter!!.notifyDataSetChanged()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.validate, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_validate) {
            onDone()
            true
        }
        else super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK) {
            when (requestCode) {
                REQUEST_CREATE_CATEGORY -> {

                    // The rows are loaded into a separate list on the pool thread and swapped in on
                    // the main thread.
                    val loadedCategories: MutableList<Category> = ArrayList()

                    binding.indeterminateProgressBar.visibility = View.VISIBLE

                    val task = Tasks.call(AsyncTask.THREAD_POOL_EXECUTOR, LoadAllCategoriesCallable(rootCategory, loadedCategories))
                    task.addOnCompleteListener(this) {
                        binding.indeterminateProgressBar.visibility = View.GONE
                        // Cleared first so that the reloaded tree, now holding the new category,
                        // replaces the old rows instead of being appended after them.
                        allCategories.clear()
                        allCategories.addAll(loadedCategories)
                        categoriesAdapter!!.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Only finishes when canCloseActivity agrees; otherwise the tablet dialog is shown and the
     * screen stays open until a button is pressed.
     */
    override fun onBackPressed() {
        if (canCloseActivity()) {
            super.onBackPressed()
            val scrim = findViewById<View>(R.id.scrim)
            scrim?.visibility = View.GONE

            // EXTRA_CLOSE_ICON selects a fade-out exit; without it the screen slides out to the
            // right.
            if (intent.hasExtra("EXTRA_CLOSE_ICON")) {
                startTransitionFadeOut()
            } else {
                startAnimCloseToRight()
            }
        }
    }

    /**
     * A null id opens the new-category form under the root and returns without changing the
     * selection, also when the form yields no symbol instance; only with no root category does a
     * null id fall through and become the selection. Any other id becomes the selection and the
     * adapter is redrawn.
     */
    override fun onCategorySelected(categoryId: String?) {
        if (categoryId == null) {
            if (rootCategory != null) {
                val newCategoryForm = NewCategoryForm(rootCategory!!.id)
                val addForm = newCategoryForm.symbolInstance

                if (addForm != null) {
                    val intent = Intent(this, FormActivity::class.java)
                    intent.putExtra("EXTRA_DYNAMIC_FORM", CoreUtils.serializedDynamicForm(newCategoryForm))
                    intent.putExtra("EXTRA_SYMBOL", CoreUtils.serializedSymbolInstance(addForm))
                    intent.putExtra("EXTRA_PLAN", getIntent().getSerializableExtra("EXTRA_PLAN"))
                    intent.putExtra("EXTRA_CREATING_NEW_PARENT_FOLDER", true)
                    intent.putExtra("EXTRA_FORM_TITLE", getString(R.string.NewCategory))
                    // The form's RESULT_OK reply comes back to onActivityResult under
                    // REQUEST_CREATE_CATEGORY, which reloads the list.
                    startActivityForResult(intent, REQUEST_CREATE_CATEGORY)
                    startTransitionFadeIn()
                }

                return
            }
        }
        selectedCategoryID = categoryId
        categoriesAdapter!!.setSelectedCategoryId(selectedCategoryID)
        categoriesAdapter!!.notifyDataSetChanged()
    }

    @StabilityInferred(parameters = 0)
    class LoadAllCategoriesCallable(var parentCategory: Category?, var categories: MutableList<Category>) : Callable<Void?> {
        /**
         * Depth-first, pre-order walk that appends each visible category before its descendants,
         * so the flat list keeps tree order.
         */
        private fun loadAllCategoriesFrom(parentCategory: Category?) {
            // Read again on every recursive call, once per level visited.
            val isCrimeSceneInvestigationActivated = Industries.IsCrimeSceneInvestigationActivated()
            if (parentCategory != null) {
                val childrenCount = parentCategory.childCategoryCount
                for (i in 0 until childrenCount) {
                    val category = parentCategory.getChildCategoryAt(i)

                    // A deleted category drops its whole subtree, since the descent below sits
                    // inside this check.
                    if (category != null && !category.isDeleted) {
                        if (!category.isLegacyCrimeSceneInvestigationOnly || isCrimeSceneInvestigationActivated) {
                            if (category.name.isNotEmpty() && !category.isHidden)
                                categories.add(category)
                        }
                        // The descent is outside the visibility checks, so children of a hidden or
                        // CSI-only category are still listed: root, then A (hidden), then B puts
                        // only B in the list. An unnamed category is skipped together with its
                        // subtree.
                        if (category.childCategoryCount > 0 && category.name.isNotEmpty()) {
                            loadAllCategoriesFrom(category)
                        }
                    }

                }
            }
        }

        /**
         * Always returns null; the output is what was appended to categories, which the caller
         * reads only after the task completes.
         */
        override fun call(): Void? {
            loadAllCategoriesFrom(parentCategory)
            return null
        }
    }

    private fun onDismiss() {
        // Returns the id under INTENT_CATEGORY_ID only after onDone set donePressed; both flags
        // are cleared afterwards whether or not the close went through.
        if (selectedCategoryID!!.isNotEmpty() && donePressed) {
            val selectedCategoryIntent = Intent()
            selectedCategoryIntent.putExtra("INTENT_CATEGORY_ID", selectedCategoryID)
            setResult(RESULT_OK, selectedCategoryIntent)
            onBackPressed()
        }

        closeLandscapeFragment = false
        donePressed = false
    }

    /**
     * Does nothing when the selection is empty. On tablets the first call stops at the dialog
     * shown by canCloseActivity; OK sets closeLandscapeFragment and calls onDone again, so the
     * result is set and the activity finishes.
     */
    fun onDone() {
        if (selectedCategoryID!!.isNotEmpty()) {
            donePressed = true
            onDismiss()
        }

        closeLandscapeFragment = false
    }

    /**
     * Returns true at once on non-tablet devices or once a dialog button has set
     * closeLandscapeFragment; otherwise shows the dialog and returns false. Cancel closes through
     * onBackPressed without passing through onDone.
     */
    fun canCloseActivity() : Boolean {
        var canCloseActivity = true
        // Device type 1 asks for confirmation before closing
        if (DisplayInfoUtil.getDeviceType() == DisplayInfoUtil.TYPE_TABLET && !closeLandscapeFragment) {

            canCloseActivity = false

            val fragment = AlertDialogFragment()
            fragment.setListener(object: AlertDialogFragment.Listener() {
                override fun onOk() {
                    closeLandscapeFragment = true
                    onDone()
                }

                override fun onCancel() {
                    closeLandscapeFragment = true
                    onBackPressed()
                }
            })

            val bundle = Bundle()
            bundle.putString("Message", this.resources.getString(R.string.SelectCategory))
            bundle.putString("Cancel", resources.getString(R.string.Cancel))
            bundle.putString("OK", resources.getString(R.string.OK))
            fragment.arguments = bundle
            fragment.show(this.supportFragmentManager, null)
        }

        return canCloseActivity
    }

    /**
     * On tablets the scrim is shown and a tap on it goes through onBackPressed, and so through the
     * same confirmation; on other devices the guidelines move to the edges so the content spans
     * the full width.
     */
    private fun setTransparentActivityLayout(guideLineL : View, guideLineR : View, scrim: View) {
        if (DisplayInfoUtil.isDeviceTablet()) {
            scrim.visibility = View.VISIBLE
            scrim.setOnClickListener { onBackPressed() }
        }
        else {
            var params = guideLineL.layoutParams as ConstraintLayout.LayoutParams
            params.guidePercent = 0f    // 0% the width of the layout
            guideLineL.layoutParams = params

            params = guideLineR.layoutParams as ConstraintLayout.LayoutParams
            params.guidePercent = 1.0f    // 100% the width of the layout
            guideLineR.layoutParams = params
        }
    }
}
