/*
 * Listener whose action just dismisses the ActionDialog given at construction.
 */
package com.miriria.presentation.activities

import dialog.ActionDialog

	class DismissDialogListener(private val dialog: ActionDialog) : ActionDialog.Listener {
		override fun onAction() {
			dialog.dismiss()
		}
	}
