/*
 * A function type that exposes its parameter types (each may be null), its return classifier, a
 * suspend flag, an owner name and an optional function name.
 */
package app.descriptors

interface FunctionType : TypeDescriptor {
    fun getValueParameterTypes(): List<TypeDescriptor?>

    fun getReturnClassifier(): ClassifierType

    fun isSuspend(): Boolean

    fun getOwnerName(): String

    fun getFunctionName(): String?
}
