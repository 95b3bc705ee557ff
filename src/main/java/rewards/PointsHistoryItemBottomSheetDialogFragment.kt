package rewards

/** A points-history entry's coupon: the coupon dialog, which shows the code of a redeemed coupon. */
typealias PointsHistoryItemBottomSheetDialogFragment = app.dialogs.CouponItemDialog
