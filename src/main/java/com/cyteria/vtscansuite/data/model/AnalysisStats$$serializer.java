/*
 * Converts AnalysisStats to and from any kotlinx.serialization format through one shared
 * singleton. The static block builds a descriptor of eight optional int elements, and each
 * element's position (0–7) is the index that both directions use. deserialize reads elements into
 * locals, records each index it sees as a bit in a mask, and hands the mask to the AnalysisStats
 * constructor, which zeroes any element that was not read. serialize writes the eight fields in
 * index order and skips zero values unless the format asks for defaults.
 * AnalysisStats$Companion.serializer() returns INSTANCE.
 */
package com.cyteria.vtscansuite.data.model;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class AnalysisStats$$serializer implements GeneratedSerializer<AnalysisStats> {
    /**
     * The single shared instance. It is assigned first in the static block because the descriptor
     * constructor takes it as an argument.
     */
    public static final AnalysisStats$$serializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        INSTANCE = new AnalysisStats$$serializer();
        // The serial name is the fully qualified class name and 8 is the element count. Adding a
        // field means changing this count, adding an addElement call, updating childSerializers,
        // both decode and encode chains, and the constructor's mask bits together.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.cyteria.vtscansuite.data.model.AnalysisStats", INSTANCE, 8);
        // The second argument true marks the element optional, so input that omits this key still
        // decodes, and the field comes out as 0.
        pluginGeneratedSerialDescriptor.addElement("harmless", true);
        pluginGeneratedSerialDescriptor.addElement("malicious", true);
        pluginGeneratedSerialDescriptor.addElement("suspicious", true);
        pluginGeneratedSerialDescriptor.addElement("undetected", true);
        // "type-unsupported" here and "confirmed-timeout" below are the keys in the encoded form.
        // The fields typeUnsupported and confirmedTimeout map to them by index (4 and 6), not by
        // name.
        pluginGeneratedSerialDescriptor.addElement("type-unsupported", true);
        pluginGeneratedSerialDescriptor.addElement("timeout", true);
        pluginGeneratedSerialDescriptor.addElement("confirmed-timeout", true);
        pluginGeneratedSerialDescriptor.addElement("failure", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public KSerializer<?>[] childSerializers() {
        // Returns one serializer per element, in descriptor index order. All eight elements are
        // plain ints.
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        return new KSerializer[]{intSerializer, intSerializer, intSerializer, intSerializer, intSerializer, intSerializer, intSerializer, intSerializer};
    }

    @Override
    public AnalysisStats deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = getDescriptor();
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        boolean reading = true;
        // Bit n (value 1 << n) is set once element n has been read. For example, input holding
        // only "malicious" and "timeout" ends with mask 2 | 32 = 34.
        int mask = 0;
        int harmless = 0;
        int malicious = 0;
        int suspicious = 0;
        int undetected = 0;
        int typeUnsupported = 0;
        int timeout = 0;
        int confirmedTimeout = 0;
        int failure = 0;
        // Runs until the decoder returns DECODE_DONE for no more elements. Elements may arrive in any
        // order, and a repeated key overwrites the earlier value.
        while (reading) {
            int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
            switch (decodeElementIndex) {
                case CompositeDecoder.DECODE_DONE:
                    reading = false;
                    break;
                case 0:
                    harmless = beginStructure.decodeIntElement(serialDescriptor, 0);
                    mask |= 1;
                    break;
                case 1:
                    malicious = beginStructure.decodeIntElement(serialDescriptor, 1);
                    mask |= 2;
                    break;
                case 2:
                    suspicious = beginStructure.decodeIntElement(serialDescriptor, 2);
                    mask |= 4;
                    break;
                case 3:
                    undetected = beginStructure.decodeIntElement(serialDescriptor, 3);
                    mask |= 8;
                    break;
                case 4:
                    typeUnsupported = beginStructure.decodeIntElement(serialDescriptor, 4);
                    mask |= 16;
                    break;
                case 5:
                    timeout = beginStructure.decodeIntElement(serialDescriptor, 5);
                    mask |= 32;
                    break;
                case 6:
                    confirmedTimeout = beginStructure.decodeIntElement(serialDescriptor, 6);
                    mask |= 64;
                    break;
                case 7:
                    failure = beginStructure.decodeIntElement(serialDescriptor, 7);
                    mask |= 128;
                    break;
                // Any index that is not 0–7 and not DECODE_DONE throws, so the whole decode fails
                // instead of silently dropping a value.
                default:
                    throw new UnknownFieldException(decodeElementIndex);
            }
        }
        // Closes the structure opened by beginStructure and must come after the loop has seen
        // DECODE_DONE.
        beginStructure.endStructure(serialDescriptor);
        // The constructor uses the mask to keep only values that were actually read. Locals for
        // absent elements are already 0, so the result is the same either way.
        return new AnalysisStats(mask, harmless, malicious, suspicious, undetected, typeUnsupported, timeout, confirmedTimeout, failure);
    }

    @Override
    public void serialize(Encoder encoder, AnalysisStats analysisStats) {
        // The fields are copied into locals first, but the elements are still written below in
        // index order 0 to 7.
        int failure = analysisStats.failure;
        int confirmedTimeout = analysisStats.confirmedTimeout;
        int timeout = analysisStats.timeout;
        int typeUnsupported = analysisStats.typeUnsupported;
        int undetected = analysisStats.undetected;
        int suspicious = analysisStats.suspicious;
        int malicious = analysisStats.malicious;
        int harmless = analysisStats.harmless;
        SerialDescriptor serialDescriptor = getDescriptor();
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        // Zero values are the defaults and are written only when the format asks for defaults.
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 0) || harmless != 0) {
            beginStructure.encodeIntElement(serialDescriptor, 0, harmless);
        }
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 1) || malicious != 0) {
            beginStructure.encodeIntElement(serialDescriptor, 1, malicious);
        }
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 2) || suspicious != 0) {
            beginStructure.encodeIntElement(serialDescriptor, 2, suspicious);
        }
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 3) || undetected != 0) {
            beginStructure.encodeIntElement(serialDescriptor, 3, undetected);
        }
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 4) || typeUnsupported != 0) {
            beginStructure.encodeIntElement(serialDescriptor, 4, typeUnsupported);
        }
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 5) || timeout != 0) {
            beginStructure.encodeIntElement(serialDescriptor, 5, timeout);
        }
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 6) || confirmedTimeout != 0) {
            beginStructure.encodeIntElement(serialDescriptor, 6, confirmedTimeout);
        }
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 7) || failure != 0) {
            beginStructure.encodeIntElement(serialDescriptor, 7, failure);
        }
        // Pairs with the beginStructure call above so the format can close the encoded object.
        beginStructure.endStructure(serialDescriptor);
    }
}
