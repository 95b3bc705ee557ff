/*
 * Wraps a layout of shimmer frames, five nested ShimmerBinding rows, containers and dividers,
 * built by the static bind method from a view that already exists. bind finds each required view
 * under the given root in a fixed order and throws a NullPointerException naming the first id it
 * cannot find; the constructor runs only once all are present. The root has to be a
 * ConstraintLayout and serves as both root and containerThree, which getRoot returns.
 */
package app.databinding5;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBindings;
import app.resources.ids.ViewIds;

	public final class ShimmerSkeletonBinding {

		/**
		 * The same object as containerThree, since bind passes the cast root view to both.
		 */
		public final ConstraintLayout root;
		public final android.widget.ImageView image;
		/**
		 * Each row is a nested binding built by ShimmerBinding.bind from the child view found
		 * under that row's id.
		 */
		public final ShimmerBinding firstRow;
		public final ShimmerBinding secondRow;
		public final ShimmerBinding thirdRow;
		public final ShimmerBinding fourthRow;
		public final ShimmerBinding fifthRow;
		public final com.facebook.shimmer.ShimmerFrameLayout shimmerFirst;
		public final com.facebook.shimmer.ShimmerFrameLayout shimmerSecond;
		public final com.facebook.shimmer.ShimmerFrameLayout shimmerThird;
		public final com.facebook.shimmer.ShimmerFrameLayout shimmerFourth;
		public final androidx.constraintlayout.widget.ConstraintLayout containerOne;
		public final androidx.constraintlayout.widget.ConstraintLayout containerTwo;
		/**
		 * Never looked up by id; bind fills it with the root view itself.
		 */
		public final androidx.constraintlayout.widget.ConstraintLayout containerThree;
		public final androidx.constraintlayout.widget.ConstraintLayout containerFour;

		public final android.view.View dividerOne;

		public final android.view.View dividerTwo;

		public final android.view.View dividerThree;

		/**
		 * Fields are set from parameters by position: the fourth ConstraintLayout parameter
		 * becomes containerFour, and v1 to v3 become dividerOne to dividerThree.
		 */
		public ShimmerSkeletonBinding(androidx.constraintlayout.widget.ConstraintLayout root,
																	  android.widget.ImageView image,
																	  ShimmerBinding firstRow,
																	  ShimmerBinding secondRow,
																	  ShimmerBinding thirdRow,
																	  ShimmerBinding fourthRow,
																	  ShimmerBinding fifthRow,
																	  com.facebook.shimmer.ShimmerFrameLayout shimmerFrameLayout,
																	  com.facebook.shimmer.ShimmerFrameLayout shimmerFrameLayout2,
																	  com.facebook.shimmer.ShimmerFrameLayout shimmerFrameLayout3,
																	  com.facebook.shimmer.ShimmerFrameLayout shimmerFrameLayout4,
																	  androidx.constraintlayout.widget.ConstraintLayout constraintLayout5,
																	  androidx.constraintlayout.widget.ConstraintLayout  constraintLayout6,
																	  androidx.constraintlayout.widget.ConstraintLayout  constraintLayout7,
																	  androidx.constraintlayout.widget.ConstraintLayout  constraintLayout72,
																	  android.view.View v1,
																	  android.view.View v2,
																	  android.view.View v3


		) {
			this.root = root;
			this.image = image;
			this.firstRow = firstRow;
			this.secondRow = secondRow;
			this.thirdRow = thirdRow;
			this.fourthRow = fourthRow;
			this.fifthRow = fifthRow;
			this.shimmerFirst = shimmerFrameLayout;
			this.shimmerSecond = shimmerFrameLayout2;
			this.shimmerThird = shimmerFrameLayout3;
			this.shimmerFourth = shimmerFrameLayout4;
			this.containerOne = constraintLayout5;
			this.containerTwo = constraintLayout6;
			this.containerThree = constraintLayout7;
			this.containerFour = constraintLayout72;
			this.dividerOne = v1;
			this.dividerTwo = v2;
			this.dividerThree = v3;


		}

		/**
		 * Lookups go through ViewBindings.findChildViewById, which searches only descendants of
		 * rootView, so no required id may sit on the root itself. Because the checks run one after
		 * another, only the first absent view in this order is reported when several are missing.
		 */
		public static ShimmerSkeletonBinding bind(android.view.View rootView) {
			int id;
			android.widget.ImageView imageIBind;

			// id is set before every search so the exception always names the view just searched;
			// if shimmerFifthRow is absent, id holds that value at the throw.
			id =  ViewIds.shimmerImage;
			// A null result passes the cast and reaches the null check, while a view of another
			// type throws ClassCastException before the check.
			imageIBind = (android.widget.ImageView) ViewBindings.findChildViewById(rootView, id);
			if ((imageIBind) == null) {
				throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
			}
			id =  ViewIds.shimmerFirstRow;
			View first, second;
			first = ViewBindings.findChildViewById(rootView, id);
			ShimmerBinding firstBind, secondBind, thirdBind, fourthBind, fifthBind;
			// ShimmerBinding.bind only ever receives a non-null view; each else branch throws, so
			// every row variable is assigned before the constructor call.
			if(first!=null){
				firstBind = ShimmerBinding.bind(first);

			}else{
				throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
			}
			id =  ViewIds.shimmerSecondRow;
			second =  ViewBindings.findChildViewById(rootView, id);
			if(second!=null){
				secondBind = ShimmerBinding.bind(second);

			}else{
				throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
			}

			id =  ViewIds.shimmerThirdRow;
			View three =  ViewBindings.findChildViewById(rootView, id);
			if(three!=null){
				thirdBind = ShimmerBinding.bind(three);

			}else{
				throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
			}

			id =  ViewIds.shimmerFourthRow;
			View four =  ViewBindings.findChildViewById(rootView, id);
			if(four!=null){
				fourthBind = ShimmerBinding.bind(four);

			}else{
				throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
			}

			id =  ViewIds.shimmerFifthRow;
			View five =  ViewBindings.findChildViewById(rootView, id);
			if(five!=null){
				fifthBind = ShimmerBinding.bind(five);

			}else{
				throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
			}
			ShimmerFrameLayout shimmerFirst, shimmerSecond;
			androidx.constraintlayout.widget.ConstraintLayout constraintLayout, constrainlayout2, constraintLayout4,constrainedRoot;

			id =  ViewIds.shimmerFrameFirst;
			shimmerFirst = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
			if ((shimmerFirst) == null) {
				throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
			}
			id =  ViewIds.shimmerFrameSecond;
			shimmerSecond = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
			if ((shimmerSecond) == null) {
				throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
			}

			id =  ViewIds.shimmerFrameThird;
			ShimmerFrameLayout shimmerThree = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
			if ((shimmerThree) == null) {
				throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
			}

			id =  ViewIds.shimmerFrameFourth;
			ShimmerFrameLayout shimmerFour = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
			if ((shimmerFour) == null) {
				throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
			}


			id =  ViewIds.shimmerContainerOne;
			constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
			if ((constraintLayout) == null) {
				throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
			}
			id =  ViewIds.shimmerContainerTwo;
			constrainlayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
			if ((constrainlayout2) == null) {
				throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
			}
			// No lookup is made here; if rootView is not a ConstraintLayout, ClassCastException is
			// thrown after the first two containers have been found.
			constrainedRoot = (androidx.constraintlayout.widget.ConstraintLayout) rootView;
			id =  ViewIds.shimmerContainerFour;
			constraintLayout4 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
			if ((constraintLayout4) == null) {
				throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
			}
			id=  ViewIds.shimmerDividerOne;
			View v1 =  ViewBindings.findChildViewById(rootView, id);
			if ((v1) == null) {
				throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
			}
			id=  ViewIds.shimmerDividerTwo;
			View v2 =  ViewBindings.findChildViewById(rootView, id);
			if ((v2) == null) {
				throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
			}
			id=  ViewIds.shimmerDividerThree;
			View v3 =  ViewBindings.findChildViewById(rootView, id);
			if ((v3) == null) {
				throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
			}

			// constrainedRoot appears twice, as the first argument for root and the fourteenth for
			// containerThree, matching the constructor's parameter order.
			return new ShimmerSkeletonBinding(
				constrainedRoot, imageIBind,firstBind,secondBind,thirdBind,fourthBind,fifthBind,shimmerFirst,shimmerSecond,shimmerThree,
				shimmerFour,constraintLayout,constrainlayout2,constrainedRoot,constraintLayout4,v1,v2,v3
			);

		}
		/**
		 * Returns the root view that bind received, already cast to ConstraintLayout.
		 */
		public ConstraintLayout getRoot() {
			return root;
		}

	}
