/*
 * Holds the resume state for executeValidateUser in UserValidationActivity: the owner activity,
 * the last resume result and the label, plus fields for an activity, an email and a user id.
 */
package app.validation2;

import com.miriria.validation.UserValidationActivity;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(f = "UserValidationActivity.kt", l = {299}, m = "executeValidateUser", c = "com.miriria.validation.UserValidationActivity")
public final class ExecuteValidateUserContinuation extends ContinuationImpl {
    public UserValidationActivity activity;
    public Object result;
    public int label;
    public final UserValidationActivity owner;
    public String email, userId;

    public ExecuteValidateUserContinuation(UserValidationActivity userValidationActivity, Continuation<? super ExecuteValidateUserContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = userValidationActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label is how Kotlin suspend state machines tell a resumed
        // continuation from a fresh call. executeValidateUser is re-entered with null arguments
        // and this object.
        this.label |= Integer.MIN_VALUE;
        return UserValidationActivity.executeValidateUser(owner, null, null, this);
    }
}
