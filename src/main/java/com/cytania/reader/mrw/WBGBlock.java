/*
 * Builds four coefficients, each a level divided by a power-of-two scale chosen by an exponent
 * byte. It then scales them so that entries 0, 1 and 3 sum to one.
 */
package com.cytania.reader.mrw;

import com.cytania.uio.RandomAccessRO;

import java.io.IOException;

public class WBGBlock extends Block {

    int[] exponents = new int[4];
    int[] levels = new int[4];
    float[] coefficients = new float[4];

    public WBGBlock(RandomAccessRO ro) throws IOException {
        super(ro);
        ro.setByteOrder(19789);

        if (!canRead(header)) {
            throw new IOException(errorMessage);
        }

        // Exponents index scales directly, so any byte above 4 throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < exponents.length; i++) {
            exponents[i] = ro.read();
        }
        for (int i = 0; i < levels.length; i++) {
            levels[i] = ro.readUnsignedShort();
        }

        for (int i = 0; i < coefficients.length; i++) {
            // For example, level 512 with exponent 1 gives 512 / 128 = 4.0.
            coefficients[i] = levels[i] / scales[exponents[i]];
        }

		// kg is fixed before the loop, so all four entries are divided by the same value,
		// including entry 2, which is left out of the sum. For example, 2, 1, 1, 1.5 give kg 4.5
		// and become about 0.444, 0.222, 0.222, 0.333. A kg of zero yields NaN or infinite values.
		float kg = coefficients[0] + coefficients[1] + coefficients[3];
        for (int i = 0; i < coefficients.length; i++) {
			coefficients[i] /= kg;
            System.out.println(coefficients[i]);
        }

        // Recomputed after scaling, so it should print about 1.
        kg = coefficients[0] + coefficients[1] + coefficients[3];
        System.out.println(kg);

    }

    public static byte[] WBG_SIGNATURE;

    public static boolean canRead(byte[] header) {
        for (int i = 0; i < WBG_SIGNATURE.length; i++) {
            if (WBG_SIGNATURE[i] != header[i]) return false;
        }
        return true;
    }

    private static String errorMessage;
    static final float[] scales;

    static
    {
        // the message is stored XOR-masked
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 53;
                    break;
                case 1:
                    mask = 55;
                    break;
                case 2:
                    mask = 89;
                    break;
                case 3:
                    mask = 45;
                    break;
                default:
                    mask = 60;
                    break;
            }
            chars[i] ^= mask;
        }
        String tmp = new String(chars).intern();
        errorMessage = tmp;
        WBG_SIGNATURE = new byte[]{0x00, 0x57, 0x42, 0x47};
        scales = new float[]{64, 128, 256, 512, 1024};
    }
}
