/*
 * Function-reference object whose name, owner and JVM signature let Kotlin reflection describe
 * MemberDeserializer.loadFunction, while invoke calls that method directly.
 */
package app.reflect.loader

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer

/** Unbound reference to [MemberDeserializer.loadFunction]. */
class LoadFunctionReference(arity: Int) : FunctionReference(arity),
    (MemberDeserializer, ProtoBuf.Function) -> SimpleFunctionDescriptor {

    override val name: String
        get() = "loadFunction"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(MemberDeserializer::class.java)
    }

    override fun getSignature(): String {
        return "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"
    }

    /**
     * The receiver comes in as the first argument, so INSTANCE(deserializer, proto) equals
     * deserializer.loadFunction(proto).
     */
    override fun invoke(p0: MemberDeserializer, p1: ProtoBuf.Function): SimpleFunctionDescriptor {
        return p0.loadFunction(p1)
    }

    companion object {
        /**
         * Arity 2 counts the receiver plus the proto argument, matching the two-parameter function
         * type.
         */
        @JvmField
        val INSTANCE = LoadFunctionReference(2)
    }
}
