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

public final class Votes$$serializer implements GeneratedSerializer<Votes> {
    private static final SerialDescriptor descriptor;
    public static final Votes$$serializer INSTANCE = new Votes$$serializer();

    static {
        // Two elements, both flagged optional, so input may omit either; indices 0 and 1 must
        // match the order used in deserialize and serialize.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.cyteria.vtscansuite.data.model.Votes", INSTANCE, 2);
        serialDescriptor.addElement("harmless", true);
        serialDescriptor.addElement("malicious", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        return new KSerializer[]{intSerializer, intSerializer};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Votes deserialize(Decoder decoder) {
        int i2 = 0;
        int i3 = 0;
        boolean binaryCount = true;
        int inputCount = 0;
        SerialDescriptor descriptor2 = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
        while (binaryCount) {
            int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
            // -1 is CompositeDecoder.DECODE_DONE, ending the read loop.
            if (decodeElementIndex == -1) {
                binaryCount = false;
            } else if (decodeElementIndex == 0) {
                i3 = beginStructure.decodeIntElement(descriptor2, 0);
                // Presence bit tells the constructor to keep this value instead of defaulting to
                // 0.
                inputCount |= 1;
            } else if (decodeElementIndex != 1) {
                // Any index other than 0 or 1 fails decoding rather than being skipped.
                throw new UnknownFieldException(decodeElementIndex);
            } else {
                i2 = beginStructure.decodeIntElement(descriptor2, 1);
                inputCount |= 2;
            }
        }
        beginStructure.endStructure(descriptor2);
        // Argument order is presence bits, harmless, malicious; i3 holds harmless and i2 holds
        // malicious.
        return new Votes(inputCount, i3, i2);
    }

    @Override
    public final void serialize(Encoder encoder, Votes obj) {
        Votes value = (Votes) obj;
        int i = value.harmless;
        int i2 = value.malicious;
        SerialDescriptor descriptor2 = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
        // A zero count is omitted unless the format asks for defaults; decoding the omitted field
        // gives 0 again, so the value survives a round trip.
        if (beginStructure.shouldEncodeElementDefault(descriptor2, 0) || i != 0) {
            beginStructure.encodeIntElement(descriptor2, 0, i);
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor2, 1) || i2 != 0) {
            beginStructure.encodeIntElement(descriptor2, 1, i2);
        }
        beginStructure.endStructure(descriptor2);
    }
}
