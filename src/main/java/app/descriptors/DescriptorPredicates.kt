/*
 * These predicates decide whether a callable is equals, hashCode or toString declared in a
 * fun-interface scope. isTrivialObjectMethod checks the scope flag and that the callable is a
 * SimpleFunctionDescriptor. Then isObjectMethodSignature dispatches on the name, and for equals it
 * defers to the parameter check.
 */
package app.descriptors

// equals only counts when its first parameter's type resolves to java.lang.Object
private fun isEqualsWithAnyParameter(function: SimpleFunctionDescriptor): Boolean {
    val arg = function.parameters.firstOrNull()
    // The check returns false if the first parameter is missing or its type is not a FunctionType.
    val signature = arg?.type as? FunctionType ?: return false
    // The FunctionType's return classifier must be ClassData whose identity prints
    // java.lang.Object for a true result. A non-ClassData classifier or a null identity gives null
    // here, which is not equal, so the result is false.
    return (signature.getReturnClassifier() as? ClassData)?.classIdentity?.asString() == "java.lang.Object"
}

private fun isObjectMethodSignature(function: SimpleFunctionDescriptor): Boolean {
    // hashCode and toString qualify only with zero parameters, and any other name gives false.
    return when (function.name.asString()) {
        "equals" -> isEqualsWithAnyParameter(function)
        "hashCode", "toString" -> function.parameters.isEmpty()
        else -> false
    }
}

val CallableDescriptor.isTrivialObjectMethod: Boolean
    get() = this.classScope.isFunInterface && this is SimpleFunctionDescriptor && isObjectMethodSignature(this)
