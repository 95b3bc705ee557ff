/*
 * Listener whose only action is to dismiss the dialog it was built with.
 */
package com.miriria.presentation.activities

import dialog.ActionDialog

	class DismissDialogCallback(private val dialog: ActionDialog) : ActionDialog.Listener {
		override fun onAction() {
			dialog.dismiss()
		}
	}
