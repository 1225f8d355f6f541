/*
 * Returns, on each call, a value picked by a fixed integer kind: a color scheme, a
 * kotlinx.serialization serializer for a list or map of strings or model types, a constant
 * Boolean, a Compose mutable state, or a serial descriptor for Unit or a JSON element type. The
 * kind is set once in the constructor and never changes, so one instance always yields the same
 * sort of value. Callers get back Any? and must cast the result to the type that matches the kind
 * they passed.
 */
package com.cyteria.vtscansuite.ui.theme

/**
 * Múltiples () -> Any? lambdas segons kind.
 *
 * kind:
 *   0  → DarkExpressiveColors
 *   1..3, 7..10, 12, 16..18 → serializer de List<String>
 *   4, 5 → serializer de List<ThreatCount>
 *   6  → serializer de Map<String, EngineResult>
 *   11 → serializer de List<TridResult>
 *   13 → serializer de Map<String, SandboxVerdict>
 *   14 → serializer de List<YaraResult>
 *   15 → serializer de Map<String, String>
 *   19 → true
 *   20 → mutableStateOf(false)
 *   21 → descriptor de kotlin.Unit
 *   22 → descriptor de JsonPrimitive
 *   23 → descriptor de JsonNull
 *   24 → descriptor de JsonLiteral
 *   25 → descriptor de JsonObject
 *   altres → descriptor de JsonArray
 */
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
internal class ThemeLazyProvider : () -> Any? {
    /**
     * Selects the branch of invoke; it is never range-checked, so any value below 0 or above 25
     * falls through to the JsonArray descriptor.
     */
    private val kind: Int

    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * Evaluated anew on each call, so the serializer and state branches build a new object every
     * time; for example, kind 20 gives a different MutableState holding false on each call.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> DarkExpressiveColors
            // Kinds 1, 2, 3, 7, 8, 9, 10, 12, 16, 17 and 18 all build the same kind of
            // List<String> serializer and differ only in their kind number.
            1 -> kotlinx.serialization.internal.ArrayListSerializer(kotlinx.serialization.internal.StringSerializer)
            2 -> kotlinx.serialization.internal.ArrayListSerializer(kotlinx.serialization.internal.StringSerializer)
            3 -> kotlinx.serialization.internal.ArrayListSerializer(kotlinx.serialization.internal.StringSerializer)
            4 -> kotlinx.serialization.internal.ArrayListSerializer(com.cyteria.vtscansuite.data.model.ThreatCount.serializer())
            5 -> kotlinx.serialization.internal.ArrayListSerializer(com.cyteria.vtscansuite.data.model.ThreatCount.serializer())
            // LinkedHashMapSerializer decodes into a LinkedHashMap, which keeps the key order of
            // the input.
            6 -> kotlinx.serialization.internal.LinkedHashMapSerializer(kotlinx.serialization.internal.StringSerializer, com.cyteria.vtscansuite.data.model.EngineResult.serializer())
            7 -> kotlinx.serialization.internal.ArrayListSerializer(kotlinx.serialization.internal.StringSerializer)
            8 -> kotlinx.serialization.internal.ArrayListSerializer(kotlinx.serialization.internal.StringSerializer)
            9 -> kotlinx.serialization.internal.ArrayListSerializer(kotlinx.serialization.internal.StringSerializer)
            10 -> kotlinx.serialization.internal.ArrayListSerializer(kotlinx.serialization.internal.StringSerializer)
            11 -> kotlinx.serialization.internal.ArrayListSerializer(com.cyteria.vtscansuite.data.model.TridResult.serializer())
            12 -> kotlinx.serialization.internal.ArrayListSerializer(kotlinx.serialization.internal.StringSerializer)
            13 -> kotlinx.serialization.internal.LinkedHashMapSerializer(kotlinx.serialization.internal.StringSerializer, com.cyteria.vtscansuite.data.model.SandboxVerdict.serializer())
            14 -> kotlinx.serialization.internal.ArrayListSerializer(com.cyteria.vtscansuite.data.model.YaraResult.serializer())
            15 -> kotlinx.serialization.internal.LinkedHashMapSerializer(kotlinx.serialization.internal.StringSerializer, kotlinx.serialization.internal.StringSerializer)
            16 -> kotlinx.serialization.internal.ArrayListSerializer(kotlinx.serialization.internal.StringSerializer)
            17 -> kotlinx.serialization.internal.ArrayListSerializer(kotlinx.serialization.internal.StringSerializer)
            18 -> kotlinx.serialization.internal.ArrayListSerializer(kotlinx.serialization.internal.StringSerializer)
            // A plain Boolean, not a serializer or descriptor.
            19 -> true
            20 -> androidx.compose.runtime.mutableStateOf(false)
            // buildSerialDescriptor with a non-class kind such as OBJECT needs the
            // InternalSerializationApi opt-in declared on the class; it builds a new descriptor
            // with no elements on each call.
            21 -> kotlinx.serialization.descriptors.buildSerialDescriptor(
                "kotlin.Unit", kotlinx.serialization.descriptors.StructureKind.OBJECT
            )
            // This branch and all later ones read the descriptor of an existing JSON serializer
            // object instead of building a new one.
            22 -> kotlinx.serialization.json.JsonPrimitiveSerializer.descriptor
            23 -> kotlinx.serialization.json.JsonNullSerializer.descriptor
            24 -> kotlinx.serialization.json.JsonLiteralSerializer.descriptor
            25 -> kotlinx.serialization.json.JsonObjectSerializer.descriptor
            else -> kotlinx.serialization.json.JsonArraySerializer.descriptor
        }
    }

}
