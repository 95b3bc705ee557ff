/*
 * A plain function with a dispatch receiver, ordered parameters, a return type and a suspend flag;
 * isObjectMethodSignature reads its name and parameter list.
 */
package app.descriptors

interface SimpleFunctionDescriptor : CallableDescriptor, TypeParameterContainer {
    val dispatchReceiver: DeclarationDescriptor

    val parameters: List<ValueParameterDescriptor>

    val returnType: TypeDescriptor

    val isSuspendFunction: Boolean
}
