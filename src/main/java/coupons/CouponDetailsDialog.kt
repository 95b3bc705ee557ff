package coupons

/** A redeemed coupon's details: the coupon dialog, which shows the code of a redeemed coupon. */
typealias CouponDetailsDialog = app.dialogs.CouponItemDialog
