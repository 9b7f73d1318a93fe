/*
 * A dialog fragment that lists strings in a filterable ArrayAdapter. show copies the items and
 * sets the showing flag, and onCreateDialog wires the list and the search box. A tap passes the
 * item's text to selectionListener and dismisses the dialog, which clears the flag again.
 */
package com.valmebex.mobpay.widget

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.SearchView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.valmebex.mobpay.R
import com.valmebex.mobpay.binding.SearchListBinding

/**
 * The list of SearchableSpinner's items with a search box that filters it; the chosen item goes
 * to selectionListener.
 */
class SearchableDialog : DialogFragment() {

    var selectionListener: (String) -> Unit = {}

    private var items = ArrayList<String>()
    private var showing = false

    /**
     * True from show until the dialog is dismissed, so the touches of one tap open it once.
     */
    fun isShowing(): Boolean = showing

    fun show(manager: FragmentManager, items: ArrayList<String>) {
        // Copied, so later changes to the caller's list do not reach the adapter.
        this.items = ArrayList(items)
        showing = true
        show(manager, "searchable_dialog")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val root = layoutInflater.inflate(R.layout.dialog_search_list, null)
        val binding = SearchListBinding.bind(root)
        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, items)
        binding.listView.adapter = adapter
        binding.listView.setOnItemClickListener { _, _, position, _ ->
            selectionListener(adapter.getItem(position).orEmpty())
            dismiss()
        }
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submit to the SearchView's default handling; filtering
            // already follows each text change.
            override fun onQueryTextSubmit(query: String?) = false

            override fun onQueryTextChange(newText: String?): Boolean {
                // ArrayAdapter's filter runs asynchronously and matches items whose text, or any
                // word of it, starts with the query.
                adapter.filter.filter(newText)
                return true
            }
        })
        return AlertDialog.Builder(requireContext()).setView(root).create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        showing = false
    }
}
