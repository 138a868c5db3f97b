/*
 * Converts sizes between bytes and the decimal units (powers of 1000) and binary units (powers of
 * 1024) using whole-number long arithmetic. Each of the nine constants overrides all nine toX
 * methods. The receiver names the unit the argument is in and the method names the target unit, so
 * KB.toB(5) gives 5000. Conversions inside one family scale by a single factor. Conversions across
 * families first multiply up to bytes and then divide, so fractions are cut toward zero and large
 * inputs can overflow before the division.
 */
package com.meizu.net.lockscreenlibrary.manager;

import com.meizu.net.lockscreenlibrary.admin.exception.LockRuntimeException;

public enum ByteUnit {
    /**
     * Byte
     */
    B {
        @Override
        public long toB(long b) {
            return b;
        }

        @Override
        public long toKB(long b) {
            // Integer division drops the remainder: B.toKB(1999) is 1, and B.toKB(-1500) is -1
            // because Java truncates toward zero.
            return b / DECIMAL_KB_FACTOR;
        }

        @Override
        public long toKiB(long b) {
            // The binary family truncates the same way: B.toKiB(1023) is 0 and B.toKiB(2048) is 2.
            return b / BINARY_KIB_FACTOR;
        }

        @Override
        public long toMB(long b) {
            return b / DECIMAL_MB_FACTOR;
        }

        @Override
        public long toMiB(long b) {
            return b / BINARY_MIB_FACTOR;
        }

        @Override
        public long toGB(long b) {
            return b / DECIMAL_GB_FACTOR;
        }

        @Override
        public long toGiB(long b) {
            return b / BINARY_GIB_FACTOR;
        }

        @Override
        public long toTB(long b) {
            return b / DECIMAL_TB_FACTOR;
        }

        @Override
        public long toTiB(long b) {
            return b / BINARY_TIB_FACTOR;
        }
    },

    /**
     * KB
     */
    KB {
        @Override
        public long toB(long kb) {
            return kb * DECIMAL_KB_FACTOR;
        }

        @Override
        public long toKB(long kb) {
            return kb;
        }

        @Override
        public long toKiB(long kb) {
            // Multiplying up to bytes before dividing keeps the 1000/1024 ratio from being lost:
            // KB.toKiB(3) computes 3000 / 1024 = 2, whereas dividing the factors first would give
            // 0 for every input.
            return kb * DECIMAL_KB_FACTOR / BINARY_KIB_FACTOR;
        }

        @Override
        public long toMB(long kb) {
            // One decimal step down is a single division by 1000, so KB.toMB(2500) is 2.
            return kb / DECIMAL_KB_FACTOR;
        }

        @Override
        public long toMiB(long kb) {
            // The intermediate kb * 1000 exceeds Long.MAX_VALUE once kb passes about 9.2e15, and
            // from there the result wraps to a wrong value instead of throwing.
            return kb * DECIMAL_KB_FACTOR / BINARY_MIB_FACTOR;
        }

        @Override
        public long toGB(long kb) {
            // Going from KB to GB is two decimal steps, so the million factor is the divisor:
            // KB.toGB(2500000) is 2.
            return kb / DECIMAL_MB_FACTOR;
        }

        @Override
        public long toGiB(long kb) {
            return kb * DECIMAL_KB_FACTOR / BINARY_GIB_FACTOR;
        }

        @Override
        public long toTB(long kb) {
            return kb / DECIMAL_GB_FACTOR;
        }

        @Override
        public long toTiB(long kb) {
            return kb * DECIMAL_KB_FACTOR / BINARY_TIB_FACTOR;
        }
    },

    /**
     * MB
     */
    MB {
        @Override
        public long toB(long mb) {
            return mb * DECIMAL_MB_FACTOR;
        }

        @Override
        public long toKB(long mb) {
            // Scaling up within a family multiplies by the factor for that step, so MB.toKB(3) is
            // 3000.
            return mb * DECIMAL_KB_FACTOR;
        }

        @Override
        public long toKiB(long mb) {
            return mb * DECIMAL_MB_FACTOR / BINARY_KIB_FACTOR;
        }

        @Override
        public long toMB(long mb) {
            return mb;
        }

        @Override
        public long toMiB(long mb) {
            // MB.toMiB(5) computes 5000000 / 1048576 = 4, and the remaining fraction of about 0.77
            // MiB is dropped.
            return mb * DECIMAL_MB_FACTOR / BINARY_MIB_FACTOR;
        }

        @Override
        public long toGB(long mb) {
            return mb / DECIMAL_KB_FACTOR;
        }

        @Override
        public long toGiB(long mb) {
            return mb * DECIMAL_MB_FACTOR / BINARY_GIB_FACTOR;
        }

        @Override
        public long toTB(long mb) {
            return mb / DECIMAL_MB_FACTOR;
        }

        @Override
        public long toTiB(long mb) {
            return mb * DECIMAL_MB_FACTOR / BINARY_TIB_FACTOR;
        }
    },

    /**
     * GB
     */
    GB {
        @Override
        public long toB(long gb) {
            return gb * DECIMAL_GB_FACTOR;
        }

        @Override
        public long toKB(long gb) {
            // One gigabyte is a million kilobytes, so GB.toKB(2) is 2000000.
            return gb * DECIMAL_MB_FACTOR;
        }

        @Override
        public long toKiB(long gb) {
            return gb * DECIMAL_GB_FACTOR / BINARY_KIB_FACTOR;
        }

        @Override
        public long toMB(long gb) {
            return gb * DECIMAL_KB_FACTOR;
        }

        @Override
        public long toMiB(long gb) {
            return gb * DECIMAL_GB_FACTOR / BINARY_MIB_FACTOR;
        }

        @Override
        public long toGB(long gb) {
            return gb;
        }

        @Override
        public long toGiB(long gb) {
            // GB.toGiB(1) computes 1000000000 / 1073741824, which truncates to 0; a fraction
            // survives only if the value is converted to a smaller unit first.
            return gb * DECIMAL_GB_FACTOR / BINARY_GIB_FACTOR;
        }

        @Override
        public long toTB(long gb) {
            return gb / DECIMAL_KB_FACTOR;
        }

        @Override
        public long toTiB(long gb) {
            return gb * DECIMAL_GB_FACTOR / BINARY_TIB_FACTOR;
        }
    },

    /**
     * TB
     */
    TB {
        @Override
        public long toB(long tb) {
            return tb * DECIMAL_TB_FACTOR;
        }

        @Override
        public long toKB(long tb) {
            return tb * DECIMAL_GB_FACTOR;
        }

        @Override
        public long toKiB(long tb) {
            // tb * 10^12 overflows long once tb exceeds 9223372, so conversions from TB into
            // binary units hold only up to that input.
            return tb * DECIMAL_TB_FACTOR / BINARY_KIB_FACTOR;
        }

        @Override
        public long toMB(long tb) {
            return tb * DECIMAL_MB_FACTOR;
        }

        @Override
        public long toMiB(long tb) {
            return tb * DECIMAL_TB_FACTOR / BINARY_MIB_FACTOR;
        }

        @Override
        public long toGB(long tb) {
            return tb * DECIMAL_KB_FACTOR;
        }

        @Override
        public long toGiB(long tb) {
            return tb * DECIMAL_TB_FACTOR / BINARY_GIB_FACTOR;
        }

        @Override
        public long toTB(long tb) {
            return tb;
        }

        @Override
        public long toTiB(long tb) {
            return tb * DECIMAL_TB_FACTOR / BINARY_TIB_FACTOR;
        }
    },

    /**
     * KiB
     */
    KiB {
        @Override
        public long toB(long kib) {
            return kib * BINARY_KIB_FACTOR;
        }

        @Override
        public long toKB(long kib) {
            // KiB.toKB(3) computes 3072 / 1000 = 3.
            return kib * BINARY_KIB_FACTOR / DECIMAL_KB_FACTOR;
        }

        @Override
        public long toKiB(long kib) {
            return kib;
        }

        @Override
        public long toMB(long kib) {
            return kib * BINARY_KIB_FACTOR / DECIMAL_MB_FACTOR;
        }

        @Override
        public long toMiB(long kib) {
            // 1024 KiB make one MiB, so this is a single division: KiB.toMiB(3000) is 2.
            return kib / BINARY_KIB_FACTOR;
        }

        @Override
        public long toGB(long kib) {
            return kib * BINARY_KIB_FACTOR / DECIMAL_GB_FACTOR;
        }

        @Override
        public long toGiB(long kib) {
            // Going from KiB to GiB is two binary steps, so the MiB factor 1048576 is the divisor.
            return kib / BINARY_MIB_FACTOR;
        }

        @Override
        public long toTB(long kib) {
            return kib * BINARY_KIB_FACTOR / DECIMAL_TB_FACTOR;
        }

        @Override
        public long toTiB(long kib) {
            return kib / BINARY_GIB_FACTOR;
        }
    },

    /**
     * MiB
     */
    MiB {
        @Override
        public long toB(long mib) {
            return mib * BINARY_MIB_FACTOR;
        }

        @Override
        public long toKB(long mib) {
            // MiB.toKB(1) computes 1048576 / 1000 = 1048.
            return mib * BINARY_MIB_FACTOR / DECIMAL_KB_FACTOR;
        }

        @Override
        public long toKiB(long mib) {
            return mib * BINARY_KIB_FACTOR;
        }

        @Override
        public long toMB(long mib) {
            return mib * BINARY_MIB_FACTOR / DECIMAL_MB_FACTOR;
        }

        @Override
        public long toMiB(long mib) {
            return mib;
        }

        @Override
        public long toGB(long mib) {
            return mib * BINARY_MIB_FACTOR / DECIMAL_GB_FACTOR;
        }

        @Override
        public long toGiB(long mib) {
            return mib / BINARY_KIB_FACTOR;
        }

        @Override
        public long toTB(long mib) {
            return mib * BINARY_MIB_FACTOR / DECIMAL_TB_FACTOR;
        }

        @Override
        public long toTiB(long mib) {
            // Going from MiB to TiB is two binary steps, hence the division by the MiB factor.
            return mib / BINARY_MIB_FACTOR;
        }
    },

    /**
     * GiB
     */
    GiB {
        @Override
        public long toB(long gib) {
            return gib * BINARY_GIB_FACTOR;
        }

        @Override
        public long toKB(long gib) {
            return gib * BINARY_GIB_FACTOR / DECIMAL_KB_FACTOR;
        }

        @Override
        public long toKiB(long gib) {
            return gib * BINARY_MIB_FACTOR;
        }

        @Override
        public long toMB(long gib) {
            return gib * BINARY_GIB_FACTOR / DECIMAL_MB_FACTOR;
        }

        @Override
        public long toMiB(long gib) {
            return gib * BINARY_KIB_FACTOR;
        }

        @Override
        public long toGB(long gib) {
            return gib * BINARY_GIB_FACTOR / DECIMAL_GB_FACTOR;
        }

        @Override
        public long toGiB(long gib) {
            return gib;
        }

        @Override
        public long toTB(long gib) {
            return gib * BINARY_GIB_FACTOR / DECIMAL_TB_FACTOR;
        }

        @Override
        public long toTiB(long gib) {
            return gib / BINARY_KIB_FACTOR;
        }
    },

    /**
     * TiB
     */
    TiB {
        @Override
        public long toB(long tib) {
            return tib * BINARY_TIB_FACTOR;
        }

        @Override
        public long toKB(long tib) {
            return tib * BINARY_TIB_FACTOR / DECIMAL_KB_FACTOR;
        }

        @Override
        public long toKiB(long tib) {
            // One TiB holds 1024^3 KiB, so the GiB factor is the multiplier here: TiB.toKiB(1) is
            // 1073741824.
            return tib * BINARY_GIB_FACTOR;
        }

        @Override
        public long toMB(long tib) {
            return tib * BINARY_TIB_FACTOR / DECIMAL_MB_FACTOR;
        }

        @Override
        public long toMiB(long tib) {
            return tib * BINARY_MIB_FACTOR;
        }

        @Override
        public long toGB(long tib) {
            return tib * BINARY_TIB_FACTOR / DECIMAL_GB_FACTOR;
        }

        @Override
        public long toGiB(long tib) {
            return tib * BINARY_KIB_FACTOR;
        }

        @Override
        public long toTB(long tib) {
            // TiB.toTB(1) computes 1099511627776 / 10^12 = 1; the multiplication overflows for any
            // tib of 8388608 or more.
            return tib * BINARY_TIB_FACTOR / DECIMAL_TB_FACTOR;
        }

        @Override
        public long toTiB(long tib) {
            return tib;
        }
    };

    /**
     * Decimal factors for one to four steps above a byte: 1000, 10^6, 10^9 and 10^12.
     */
    private static final long DECIMAL_KB_FACTOR = 1000;
    private static final long DECIMAL_MB_FACTOR = 1000L * DECIMAL_KB_FACTOR;
    private static final long DECIMAL_GB_FACTOR = 1000L * DECIMAL_MB_FACTOR;
    private static final long DECIMAL_TB_FACTOR = 1000L * DECIMAL_GB_FACTOR;

    /**
     * Binary factors: 1024, 1048576, 1073741824 and 1099511627776, each one power of 1024 above
     * the last.
     */
    private static final long BINARY_KIB_FACTOR = 1024;
    private static final long BINARY_MIB_FACTOR = BINARY_KIB_FACTOR * BINARY_KIB_FACTOR;
    private static final long BINARY_GIB_FACTOR = BINARY_MIB_FACTOR * BINARY_KIB_FACTOR;
    private static final long BINARY_TIB_FACTOR = BINARY_GIB_FACTOR * BINARY_KIB_FACTOR;

    /**
     * 转换成 B
     * @param b 需要转换的字节
     * @return 转换完毕的字节
     */
    public long toB(long b) {
        // Every constant above overrides toB, so this throwing body runs only for a constant that
        // lacks its own override; the same holds for the other eight base methods below.
        throw new LockRuntimeException("判断是否是低端机出现异常");
    }


    /**
     * 转换成 KB
     * @param kb 需要转换的字节
     * @return 转换完毕的字节
     */
    public long toKB(long kb) {
        throw new LockRuntimeException("判断是否是低端机出现异常");
    }

    /**
     * 转换成 KiB
     * @param kib 需要转换的字节
     * @return 转换完毕的字节
     */
    public long toKiB(long kib) {
        throw new LockRuntimeException("判断是否是低端机出现异常");
    }

    /**
     * 转换成 MB
     * @param mb 需要转换的字节
     * @return 转换完毕的字节
     */
    public long toMB(long mb) {
        throw new LockRuntimeException("判断是否是低端机出现异常");
    }

    public long toMiB(long mib) {
        throw new LockRuntimeException("判断是否是低端机出现异常");
    }

    public long toGB(long gb) {
        throw new LockRuntimeException("判断是否是低端机出现异常");
    }

    public long toGiB(long gib) {
        throw new LockRuntimeException("判断是否是低端机出现异常");
    }

    public long toTB(long tb) {
        throw new LockRuntimeException("判断是否是低端机出现异常");
    }

    public long toTiB(long tib) {
        throw new LockRuntimeException("判断是否是低端机出现异常");
    }
}
