/*
 * Converts SigmaStats, a holder of four int counts, to and from kotlinx.serialization formats
 * through one shared singleton. The static block describes four optional elements, "critical",
 * "high", "medium" and "low", at indexes 0–3. deserialize collects values into locals, marks each
 * index it reads in a bit mask, and passes both to the SigmaStats mask constructor, which zeroes
 * elements that did not appear. serialize writes the four fields in index order and leaves out
 * zero values unless the format requests defaults. SigmaStats$Companion.serializer() hands out
 * INSTANCE.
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

public final class SigmaStats$$serializer implements GeneratedSerializer<SigmaStats> {
    /**
     * The shared instance. It is created before the descriptor because
     * PluginGeneratedSerialDescriptor takes it as an argument.
     */
    public static final SigmaStats$$serializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        INSTANCE = new SigmaStats$$serializer();
        // The serial name is the qualified class name and 4 is the element count. Both must stay
        // in step with the addElement calls, childSerializers, the decode and encode chains, and
        // the constructor mask bits.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.cyteria.vtscansuite.data.model.SigmaStats", INSTANCE, 4);
        // true marks the key optional, so missing input leaves the count at 0 instead of failing
        // the decode.
        pluginGeneratedSerialDescriptor.addElement("critical", true);
        pluginGeneratedSerialDescriptor.addElement("high", true);
        pluginGeneratedSerialDescriptor.addElement("medium", true);
        pluginGeneratedSerialDescriptor.addElement("low", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public KSerializer<?>[] childSerializers() {
        // Returns one int serializer per element, indexed the same as the descriptor.
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        return new KSerializer[]{intSerializer, intSerializer, intSerializer, intSerializer};
    }

    @Override
    public SigmaStats deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = getDescriptor();
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        boolean reading = true;
        // Bit n (1 << n) is set when element n is read. For example, input with "high" and "low"
        // only gives mask 2 | 8 = 10, so critical and medium stay 0.
        int mask = 0;
        int critical = 0;
        int high = 0;
        int medium = 0;
        int low = 0;
        // Reads until the decoder returns DECODE_DONE. Keys may come in any order, a repeated key keeps the
        // last value, and an index above 3 throws UnknownFieldException.
        while (reading) {
            int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
            if (decodeElementIndex != CompositeDecoder.DECODE_DONE) {
                if (decodeElementIndex == 0) {
                    critical = beginStructure.decodeIntElement(serialDescriptor, 0);
                    mask |= 1;
                } else if (decodeElementIndex == 1) {
                    high = beginStructure.decodeIntElement(serialDescriptor, 1);
                    mask |= 2;
                } else if (decodeElementIndex == 2) {
                    medium = beginStructure.decodeIntElement(serialDescriptor, 2);
                    mask |= 4;
                } else if (decodeElementIndex == 3) {
                    low = beginStructure.decodeIntElement(serialDescriptor, 3);
                    mask |= 8;
                } else {
                    throw new UnknownFieldException(decodeElementIndex);
                }
            } else {
                reading = false;
            }
        }
        // Closes the structure opened by beginStructure once DECODE_DONE has ended the loop.
        beginStructure.endStructure(serialDescriptor);
        // Values read are kept only where their mask bit is set. Absent ones are already 0 in the
        // locals.
        return new SigmaStats(mask, critical, high, medium, low);
    }

    @Override
    public void serialize(Encoder encoder, SigmaStats sigmaStats) {
        // The fields are read into locals, but the output order below is still critical, high,
        // medium, low.
        int low = sigmaStats.low;
        int medium = sigmaStats.medium;
        int high = sigmaStats.high;
        int critical = sigmaStats.critical;
        SerialDescriptor serialDescriptor = getDescriptor();
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        // Zero values are the defaults and are written only when the format asks for defaults.
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 0) || critical != 0) {
            beginStructure.encodeIntElement(serialDescriptor, 0, critical);
        }
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 1) || high != 0) {
            beginStructure.encodeIntElement(serialDescriptor, 1, high);
        }
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 2) || medium != 0) {
            beginStructure.encodeIntElement(serialDescriptor, 2, medium);
        }
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 3) || low != 0) {
            beginStructure.encodeIntElement(serialDescriptor, 3, low);
        }
        // Pairs with beginStructure so the format can close the encoded object.
        beginStructure.endStructure(serialDescriptor);
    }
}
