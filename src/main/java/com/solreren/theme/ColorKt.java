/*
 * Holds a fixed color palette for Jetpack Compose as private static long fields, and hands each
 * one out through a parameterless static getter that returns the stored value. Each field is built
 * once, when the class is initialized, by passing a 32-bit ARGB literal to
 * androidx.compose.ui.graphics.ColorKt.Color. That call packs the literal into Compose's 64-bit
 * color representation. Every field is final and the getters do no work, so repeated calls return
 * identical longs. Several fields share a literal and so hold equal values under different names,
 * and some carry an alpha byte below 0xFF and draw translucent. There is no state to configure and
 * no call order to respect.
 */
package com.solreren.theme;

/**
 * Abstract with only static members, so it is never instantiated here. The JVM runs the field
 * initializers below once, top to bottom, before the first getter returns. After that, each getter
 * is a plain static read with no allocation.
 */
public abstract class ColorKt {
    /**
     * Color(Long) keeps only the low 32 bits of its argument as ARGB and shifts them into the
     * upper half of the packed sRGB value. So 4279182687L, which is 0xFF0F255F, is stored as
     * 0xFF0F255F00000000, and the low 32 bits stay zero. The same literal appears again in the _2,
     * _3 and _4 fields, so all four compare equal with ==.
     */
    private static final long colorFF0F255F = androidx.compose.ui.graphics.ColorKt.Color(4279182687L);
    /**
     * A numeric suffix such as _2 in this class marks another field built from exactly the same
     * literal as the unsuffixed one. It is a second name for an identical packed value, not a
     * shifted shade.
     */
    private static final long colorFF0F255F_2 = androidx.compose.ui.graphics.ColorKt.Color(4279182687L);
    /**
     * 4293212469L is 0xFFE53935. The _2 field further down repeats it, so getColorFFE53935 and
     * getColorFFE53935_2 return equal longs.
     */
    private static final long colorFFE53935 = androidx.compose.ui.graphics.ColorKt.Color(4293212469L);
    /**
     * 4294046452L is 0xFFF1F2F4. The _2 and _3 fields reuse the literal, and all three have
     * getters that return the same value.
     */
    private static final long colorFFF1F2F4 = androidx.compose.ui.graphics.ColorKt.Color(4294046452L);
    /**
     * 695563904 fits in a signed int, so it carries no L suffix and resolves to the Color(Int)
     * overload. That overload packs the 32 bits the same way, giving alpha 0x29 (41 of 255, about
     * 16 percent opacity) over RGB 0x757680. Any int literal in this class is at most 0x7FFFFFFF,
     * so its alpha byte can be at most 0x7F, and only long literals can be opaque.
     */
    private static final long color29757680 = androidx.compose.ui.graphics.ColorKt.Color(695563904);
    /**
     * Opaque black, 0xFF000000. The _2 and _3 fields below hold the same value.
     */
    private static final long colorFF000000 = androidx.compose.ui.graphics.ColorKt.Color(4278190080L);
    private static final long colorFF0F255F_3 = androidx.compose.ui.graphics.ColorKt.Color(4279182687L);
    private static final long colorFF0F255F_4 = androidx.compose.ui.graphics.ColorKt.Color(4279182687L);
    private static final long colorFF7985A5 = androidx.compose.ui.graphics.ColorKt.Color(4286154149L);
    private static final long colorFF27365F = androidx.compose.ui.graphics.ColorKt.Color(4280759903L);
    private static final long colorFF808080 = androidx.compose.ui.graphics.ColorKt.Color(4286611584L);
    private static final long colorFF848BAA = androidx.compose.ui.graphics.ColorKt.Color(4286876586L);
    private static final long colorFF8492B8 = androidx.compose.ui.graphics.ColorKt.Color(4286878392L);
    private static final long colorFFFF9500 = androidx.compose.ui.graphics.ColorKt.Color(4294939904L);
    private static final long colorFF310808 = androidx.compose.ui.graphics.ColorKt.Color(4281403400L);
    private static final long colorFF46BCFF = androidx.compose.ui.graphics.ColorKt.Color(4282825983L);
    private static final long colorFF5F508A = androidx.compose.ui.graphics.ColorKt.Color(4284436618L);
    /**
     * 4294967295L is 0xFFFFFFFF, which packs to 0xFFFFFFFF00000000, or -4294967296 as a signed
     * Java long. A caller comparing against a literal has to use that packed long, not the 32-bit
     * ARGB number. The _2, _3, _4 and _5 fields hold the same value.
     */
    private static final long colorFFFFFFFF = androidx.compose.ui.graphics.ColorKt.Color(4294967295L);
    private static final long colorFF2F2F34 = androidx.compose.ui.graphics.ColorKt.Color(4281282356L);
    private static final long colorFF606E92 = androidx.compose.ui.graphics.ColorKt.Color(4284509842L);
    private static final long colorFFE9E7EC = androidx.compose.ui.graphics.ColorKt.Color(4293519340L);
    /**
     * Same literal as colorFFF1F2F4 above. The _3 field later repeats it once more.
     */
    private static final long colorFFF1F2F4_2 = androidx.compose.ui.graphics.ColorKt.Color(4294046452L);
    private static final long colorFFD8DADE = androidx.compose.ui.graphics.ColorKt.Color(4292401886L);
    private static final long colorFFF6F7FF = androidx.compose.ui.graphics.ColorKt.Color(4294375423L);
    private static final long colorFF372C65 = androidx.compose.ui.graphics.ColorKt.Color(4281805925L);
    private static final long colorFF103A5B = androidx.compose.ui.graphics.ColorKt.Color(4279253595L);
    private static final long colorFF284744 = androidx.compose.ui.graphics.ColorKt.Color(4280829764L);
    private static final long colorFF7C7C7C = androidx.compose.ui.graphics.ColorKt.Color(4286348412L);
    /**
     * 4283657726L is 0xFF536DFE. The _2 and _3 fields reuse the literal, so getColorFF536DFE,
     * getColorFF536DFE_2 and getColorFF536DFE_3 return the same long.
     */
    private static final long colorFF536DFE = androidx.compose.ui.graphics.ColorKt.Color(4283657726L);
    private static final long colorFFDFDFDF = androidx.compose.ui.graphics.ColorKt.Color(4292861919L);
    private static final long colorFFFDDFDF = androidx.compose.ui.graphics.ColorKt.Color(4294827999L);
    private static final long colorFF536DFE_2 = androidx.compose.ui.graphics.ColorKt.Color(4283657726L);
    private static final long colorFF49CB9C = androidx.compose.ui.graphics.ColorKt.Color(4283026332L);
    private static final long colorFFE0B136 = androidx.compose.ui.graphics.ColorKt.Color(4292915510L);
    private static final long colorFFFF7777 = androidx.compose.ui.graphics.ColorKt.Color(4294932343L);
    private static final long colorFFA9A9A9 = androidx.compose.ui.graphics.ColorKt.Color(4289309097L);
    /**
     * 4281492438L is 0xFF3263D6, repeated by the _2 and _3 fields. colorFF3263CD further down
     * differs from it by 9 in the blue byte and is a separate value.
     */
    private static final long colorFF3263D6 = androidx.compose.ui.graphics.ColorKt.Color(4281492438L);
    /**
     * 4292624449L is 0xFFDC4041, while the colorFFDD4040 fields hold 0xFFDD4040. Red is one lower
     * and blue one higher here: 4292689984 minus 4292624449 is 65535, which is 0x010000 minus 1.
     * The two therefore never compare equal.
     */
    private static final long colorFFDC4041 = androidx.compose.ui.graphics.ColorKt.Color(4292624449L);
    /**
     * 4280068945L is 0xFF1CAB51, one more than the 0xFF1CAB50 held by colorFF1CAB50 and its _2
     * copy. The packed values differ only in the blue byte, but they are not equal.
     */
    private static final long colorFF1CAB51 = androidx.compose.ui.graphics.ColorKt.Color(4280068945L);
    private static final long colorFFFD9230 = androidx.compose.ui.graphics.ColorKt.Color(4294808112L);
    private static final long colorFFFF7247 = androidx.compose.ui.graphics.ColorKt.Color(4294931015L);
    private static final long colorFF9E9E9E = androidx.compose.ui.graphics.ColorKt.Color(4288585374L);
    private static final long colorFFE0E0E0 = androidx.compose.ui.graphics.ColorKt.Color(4292927712L);
    private static final long colorFFC4C4C4 = androidx.compose.ui.graphics.ColorKt.Color(4291085508L);
    /**
     * 4293849343L is 0xFFEEF0FF. The _2 and _3 fields further down reuse the same literal.
     */
    private static final long colorFFEEF0FF = androidx.compose.ui.graphics.ColorKt.Color(4293849343L);
    private static final long colorFF8B78D3 = androidx.compose.ui.graphics.ColorKt.Color(4287330515L);
    /**
     * The _2 field below repeats this literal, so the two packed values are identical.
     */
    private static final long colorFFCD0000 = androidx.compose.ui.graphics.ColorKt.Color(4291624960L);
    private static final long colorFFBBC0C3 = androidx.compose.ui.graphics.ColorKt.Color(4290494659L);
    private static final long colorFFEDF1FB = androidx.compose.ui.graphics.ColorKt.Color(4293784059L);
    private static final long colorFF3263D6_2 = androidx.compose.ui.graphics.ColorKt.Color(4281492438L);
    private static final long colorFF84A1E6 = androidx.compose.ui.graphics.ColorKt.Color(4286882278L);
    /**
     * Kept distinct from colorFF525D6D and its copies; the two literals differ in every channel
     * but alpha.
     */
    private static final long colorFF53627C = androidx.compose.ui.graphics.ColorKt.Color(4283654780L);
    private static final long colorFFF8F9FB = androidx.compose.ui.graphics.ColorKt.Color(4294507003L);
    private static final long colorFF061334 = androidx.compose.ui.graphics.ColorKt.Color(4278588212L);
    private static final long colorFF4FB99F = androidx.compose.ui.graphics.ColorKt.Color(4283414943L);
    private static final long colorFF657499 = androidx.compose.ui.graphics.ColorKt.Color(4284839065L);
    private static final long colorFFFFCB67 = androidx.compose.ui.graphics.ColorKt.Color(4294953831L);
    private static final long colorFFFFEDC9 = androidx.compose.ui.graphics.ColorKt.Color(4294962633L);
    private static final long colorFF3E2F21 = androidx.compose.ui.graphics.ColorKt.Color(4282265377L);
    private static final long colorFFE4E9F4 = androidx.compose.ui.graphics.ColorKt.Color(4293192180L);
    private static final long colorFF57668F = androidx.compose.ui.graphics.ColorKt.Color(4283917967L);
    private static final long colorFFDFDFDF_2 = androidx.compose.ui.graphics.ColorKt.Color(4292861919L);
    private static final long colorFFDFDFDF_3 = androidx.compose.ui.graphics.ColorKt.Color(4292861919L);
    private static final long colorFFD8FFE7 = androidx.compose.ui.graphics.ColorKt.Color(4292411367L);
    private static final long colorFFE3E8FF = androidx.compose.ui.graphics.ColorKt.Color(4293126399L);
    private static final long colorFF6375A3 = androidx.compose.ui.graphics.ColorKt.Color(4284708259L);
    private static final long colorFFEF9A9A = androidx.compose.ui.graphics.ColorKt.Color(4293892762L);
    /**
     * Same literal as colorFFE53935; both have getters returning the same long.
     */
    private static final long colorFFE53935_2 = androidx.compose.ui.graphics.ColorKt.Color(4293212469L);
    private static final long colorFFE8EAF6 = androidx.compose.ui.graphics.ColorKt.Color(4293454582L);
    private static final long colorFF536DFE_3 = androidx.compose.ui.graphics.ColorKt.Color(4283657726L);
    private static final long colorFFBBDEFB = androidx.compose.ui.graphics.ColorKt.Color(4290502395L);
    private static final long colorFFFAFAFA = androidx.compose.ui.graphics.ColorKt.Color(4294638330L);
    private static final long colorFF546E7A = androidx.compose.ui.graphics.ColorKt.Color(4283723386L);
    private static final long colorFF000000_2 = androidx.compose.ui.graphics.ColorKt.Color(4278190080L);
    /**
     * 2147483648L is exactly 0x80000000, one past the largest int. It therefore needs the L suffix
     * and goes through Color(Long). Alpha 0x80 is 128 of 255, about 50 percent opacity over black.
     * Packed, it becomes 0x8000000000000000, which is Long.MIN_VALUE.
     */
    private static final long color80000000 = androidx.compose.ui.graphics.ColorKt.Color(2147483648L);
    /**
     * 855638016 is 0x33000000, black at 51 of 255 or 20 percent opacity, built through the
     * Color(Int) overload.
     */
    private static final long color33000000 = androidx.compose.ui.graphics.ColorKt.Color(855638016);
    /**
     * 570425344 is 0x22000000, black at 34 of 255, about 13 percent opacity.
     */
    private static final long color22000000 = androidx.compose.ui.graphics.ColorKt.Color(570425344);
    private static final long colorFF18263B = androidx.compose.ui.graphics.ColorKt.Color(4279772731L);
    /**
     * 2298478591L is 0x88FFFFFF, white at alpha 0x88 (136 of 255, about 53 percent). It exceeds
     * the int range, hence the L suffix.
     */
    private static final long color88FFFFFF = androidx.compose.ui.graphics.ColorKt.Color(2298478591L);
    private static final long colorFF5162FF = androidx.compose.ui.graphics.ColorKt.Color(4283523839L);
    private static final long colorFF2F2F34_2 = androidx.compose.ui.graphics.ColorKt.Color(4281282356L);
    private static final long colorFFD7F5E6 = androidx.compose.ui.graphics.ColorKt.Color(4292343270L);
    private static final long colorFF4F4F4F = androidx.compose.ui.graphics.ColorKt.Color(4283387727L);
    private static final long colorFFCD0000_2 = androidx.compose.ui.graphics.ColorKt.Color(4291624960L);
    private static final long colorFF6A789C = androidx.compose.ui.graphics.ColorKt.Color(4285167772L);
    private static final long colorFFFFF2E2 = androidx.compose.ui.graphics.ColorKt.Color(4294963938L);
    private static final long colorFFD8E3FF = androidx.compose.ui.graphics.ColorKt.Color(4292404223L);
    private static final long colorFF49454F = androidx.compose.ui.graphics.ColorKt.Color(4282991951L);
    private static final long colorFFC1D5FF = androidx.compose.ui.graphics.ColorKt.Color(4290893311L);
    private static final long colorFF00164D = androidx.compose.ui.graphics.ColorKt.Color(4278195789L);
    private static final long colorFFE6F3FF = androidx.compose.ui.graphics.ColorKt.Color(4293325823L);
    private static final long colorFF090030 = androidx.compose.ui.graphics.ColorKt.Color(4278779952L);
    private static final long colorFF5F4A9F = androidx.compose.ui.graphics.ColorKt.Color(4284435103L);
    private static final long colorFFEBF8F0 = androidx.compose.ui.graphics.ColorKt.Color(4293654768L);
    private static final long colorFFFFF1F1 = androidx.compose.ui.graphics.ColorKt.Color(4294963697L);
    private static final long colorFF444F60 = androidx.compose.ui.graphics.ColorKt.Color(4282666848L);
    private static final long colorFF8A929C = androidx.compose.ui.graphics.ColorKt.Color(4287271580L);
    private static final long colorFFDBE7FF = androidx.compose.ui.graphics.ColorKt.Color(4292601855L);
    private static final long colorFF273448 = androidx.compose.ui.graphics.ColorKt.Color(4280759368L);
    private static final long colorFFF0F6F7 = androidx.compose.ui.graphics.ColorKt.Color(4293981943L);
    /**
     * 3840206013L is 0xE4E4E4BD. Alpha is 0xE4 (228 of 255, about 89 percent) and RGB is 0xE4E4BD,
     * so this value is not opaque even though its literal is large.
     */
    private static final long colorE4E4E4BD = androidx.compose.ui.graphics.ColorKt.Color(3840206013L);
    private static final long colorFF18263B_2 = androidx.compose.ui.graphics.ColorKt.Color(4279772731L);
    private static final long colorFF525D6D = androidx.compose.ui.graphics.ColorKt.Color(4283587949L);
    private static final long colorFF525D6D_2 = androidx.compose.ui.graphics.ColorKt.Color(4283587949L);
    private static final long colorFF384456 = androidx.compose.ui.graphics.ColorKt.Color(4281877590L);
    private static final long colorFFA79BA7 = androidx.compose.ui.graphics.ColorKt.Color(4289174439L);
    private static final long colorFFDDE2FF = androidx.compose.ui.graphics.ColorKt.Color(4292731647L);
    private static final long colorFF57C780 = androidx.compose.ui.graphics.ColorKt.Color(4283942784L);
    /**
     * 576178048 is 0x2257C780: the RGB of colorFF57C780 at alpha 0x22, about 13 percent. It lets
     * that hue tint a surface while what lies beneath stays visible.
     */
    private static final long color2257C780 = androidx.compose.ui.graphics.ColorKt.Color(576178048);
    private static final long colorFFFFB570 = androidx.compose.ui.graphics.ColorKt.Color(4294948208L);
    /**
     * 587183472 is 0x22FFB570: the RGB of colorFFFFB570 at the same alpha 0x22 as the entry above.
     */
    private static final long color22FFB570 = androidx.compose.ui.graphics.ColorKt.Color(587183472);
    private static final long colorFFD672CB = androidx.compose.ui.graphics.ColorKt.Color(4292244171L);
    private static final long colorFF5B88EB = androidx.compose.ui.graphics.ColorKt.Color(4284188907L);
    private static final long colorFFFD3B31 = androidx.compose.ui.graphics.ColorKt.Color(4294785841L);
    private static final long colorFFEAE5F9 = androidx.compose.ui.graphics.ColorKt.Color(4293584377L);
    private static final long colorFF5CC5DC = androidx.compose.ui.graphics.ColorKt.Color(4284270044L);
    private static final long colorFF424249 = androidx.compose.ui.graphics.ColorKt.Color(4282532425L);
    private static final long colorFF3263D6_3 = androidx.compose.ui.graphics.ColorKt.Color(4281492438L);
    private static final long colorFFEFF6FF = androidx.compose.ui.graphics.ColorKt.Color(4293916415L);
    private static final long colorFF006B59 = androidx.compose.ui.graphics.ColorKt.Color(4278217561L);
    private static final long colorFFDBE1FF = androidx.compose.ui.graphics.ColorKt.Color(4292600319L);
    private static final long colorFFE64A19 = androidx.compose.ui.graphics.ColorKt.Color(4293282329L);
    /**
     * 4278196042L is 0xFF00174A. It is 255 below the 0xFF001849 of the colorFF001849 fields and
     * above the 0xFF00164D of colorFF00164D, so these three dark blues are all distinct values.
     */
    private static final long colorFF00174A = androidx.compose.ui.graphics.ColorKt.Color(4278196042L);
    /**
     * 4278200951L is 0xFF002A77, repeated by the _2 field. colorFF002A76 is one lower and
     * colorFF002B75 is 254 higher, so none of these compare equal.
     */
    private static final long colorFF002A77 = androidx.compose.ui.graphics.ColorKt.Color(4278200951L);
    /**
     * 4280374985L is 0xFF2156C9. The _2, _3, _4 and _5 fields reuse it, and color1F2156C9 holds
     * the same RGB at low alpha.
     */
    private static final long colorFF2156C9 = androidx.compose.ui.graphics.ColorKt.Color(4280374985L);
    private static final long colorFF8BA8FF = androidx.compose.ui.graphics.ColorKt.Color(4287342847L);
    private static final long colorFFB3C5FF = androidx.compose.ui.graphics.ColorKt.Color(4289971711L);
    /**
     * One of six extra fields, _2 through _7, that share 4292600319L, which is 0xFFDBE1FF, with
     * colorFFDBE1FF. Each of their getters returns the same long.
     */
    private static final long colorFFDBE1FF_2 = androidx.compose.ui.graphics.ColorKt.Color(4292600319L);
    private static final long colorFFEEF0FF_2 = androidx.compose.ui.graphics.ColorKt.Color(4293849343L);
    /**
     * 4294900735L is 0xFFFEFBFF. The _2 and _3 fields further down reuse the literal.
     */
    private static final long colorFFFEFBFF = androidx.compose.ui.graphics.ColorKt.Color(4294900735L);
    private static final long colorFF5BDBBE = androidx.compose.ui.graphics.ColorKt.Color(4284210110L);
    private static final long colorFFB8FFEA = androidx.compose.ui.graphics.ColorKt.Color(4290314218L);
    private static final long colorFF1B1B1F = androidx.compose.ui.graphics.ColorKt.Color(4279966495L);
    private static final long colorFF303034 = androidx.compose.ui.graphics.ColorKt.Color(4281348148L);
    private static final long colorFF46464A = androidx.compose.ui.graphics.ColorKt.Color(4282795594L);
    private static final long colorFF5E5E62 = androidx.compose.ui.graphics.ColorKt.Color(4284374626L);
    private static final long colorFF77767A = androidx.compose.ui.graphics.ColorKt.Color(4286019194L);
    private static final long colorFF919094 = androidx.compose.ui.graphics.ColorKt.Color(4287729812L);
    private static final long colorFFACAAAF = androidx.compose.ui.graphics.ColorKt.Color(4289505967L);
    private static final long colorFFC7C6CA = androidx.compose.ui.graphics.ColorKt.Color(4291282634L);
    private static final long colorFFE4E2E6 = androidx.compose.ui.graphics.ColorKt.Color(4293190374L);
    private static final long colorFFF2F0F4 = androidx.compose.ui.graphics.ColorKt.Color(4294111476L);
    private static final long colorFF2E3038 = androidx.compose.ui.graphics.ColorKt.Color(4281217080L);
    private static final long colorFF45464F = androidx.compose.ui.graphics.ColorKt.Color(4282730063L);
    private static final long colorFF5C5E67 = androidx.compose.ui.graphics.ColorKt.Color(4284243559L);
    private static final long colorFF757680 = androidx.compose.ui.graphics.ColorKt.Color(4285888128L);
    private static final long colorFF8F909A = androidx.compose.ui.graphics.ColorKt.Color(4287598746L);
    private static final long colorFFAAAAB4 = androidx.compose.ui.graphics.ColorKt.Color(4289374900L);
    private static final long colorFFC5C6D0 = androidx.compose.ui.graphics.ColorKt.Color(4291151568L);
    private static final long colorFFE2E2EC = androidx.compose.ui.graphics.ColorKt.Color(4293059308L);
    private static final long colorFFF0F0FA = androidx.compose.ui.graphics.ColorKt.Color(4293980410L);
    /**
     * Same literal as colorFF2156C9; the _3 field on the next line is a third copy.
     */
    private static final long colorFF2156C9_2 = androidx.compose.ui.graphics.ColorKt.Color(4280374985L);
    private static final long colorFF2156C9_3 = androidx.compose.ui.graphics.ColorKt.Color(4280374985L);
    private static final long colorFFFFFFFF_2 = androidx.compose.ui.graphics.ColorKt.Color(4294967295L);
    private static final long colorFFDBE1FF_3 = androidx.compose.ui.graphics.ColorKt.Color(4292600319L);
    private static final long colorFF00174A_2 = androidx.compose.ui.graphics.ColorKt.Color(4278196042L);
    private static final long colorFF006B59_2 = androidx.compose.ui.graphics.ColorKt.Color(4278217561L);
    private static final long colorFFFFFFFF_3 = androidx.compose.ui.graphics.ColorKt.Color(4294967295L);
    private static final long colorFF7AF8D9 = androidx.compose.ui.graphics.ColorKt.Color(4286249177L);
    private static final long colorFF002019 = androidx.compose.ui.graphics.ColorKt.Color(4278198297L);
    private static final long colorFF884588 = androidx.compose.ui.graphics.ColorKt.Color(4287120776L);
    private static final long colorFFFFFFFF_4 = androidx.compose.ui.graphics.ColorKt.Color(4294967295L);
    private static final long colorFFFFD6F8 = androidx.compose.ui.graphics.ColorKt.Color(4294956792L);
    private static final long colorFF37003B = androidx.compose.ui.graphics.ColorKt.Color(4281794619L);
    private static final long colorFFBA1A1A = androidx.compose.ui.graphics.ColorKt.Color(4290386458L);
    private static final long colorFFFFDAD6 = androidx.compose.ui.graphics.ColorKt.Color(4294957782L);
    private static final long colorFFFFFFFF_5 = androidx.compose.ui.graphics.ColorKt.Color(4294967295L);
    private static final long colorFF410002 = androidx.compose.ui.graphics.ColorKt.Color(4282449922L);
    private static final long colorFFFEFBFF_2 = androidx.compose.ui.graphics.ColorKt.Color(4294900735L);
    /**
     * 4278196297L is 0xFF001849. The _2 to _5 fields repeat it, so five names resolve to one
     * packed value.
     */
    private static final long colorFF001849 = androidx.compose.ui.graphics.ColorKt.Color(4278196297L);
    private static final long colorFFFEFBFF_3 = androidx.compose.ui.graphics.ColorKt.Color(4294900735L);
    private static final long colorFF001849_2 = androidx.compose.ui.graphics.ColorKt.Color(4278196297L);
    private static final long colorFFE2E2EC_2 = androidx.compose.ui.graphics.ColorKt.Color(4293059308L);
    private static final long colorFF45464F_2 = androidx.compose.ui.graphics.ColorKt.Color(4282730063L);
    private static final long colorFF757680_2 = androidx.compose.ui.graphics.ColorKt.Color(4285888128L);
    private static final long colorFFEEF0FF_3 = androidx.compose.ui.graphics.ColorKt.Color(4293849343L);
    private static final long colorFF002B75 = androidx.compose.ui.graphics.ColorKt.Color(4278201205L);
    private static final long colorFFB3C5FF_2 = androidx.compose.ui.graphics.ColorKt.Color(4289971711L);
    /**
     * Fourth field holding 0xFF2156C9; its getter returns the same long as getColorFF2156C9.
     */
    private static final long colorFF2156C9_4 = androidx.compose.ui.graphics.ColorKt.Color(4280374985L);
    private static final long colorFFC5C6D0_2 = androidx.compose.ui.graphics.ColorKt.Color(4291151568L);
    private static final long colorFF000000_3 = androidx.compose.ui.graphics.ColorKt.Color(4278190080L);
    private static final long colorFFB3C5FF_3 = androidx.compose.ui.graphics.ColorKt.Color(4289971711L);
    private static final long colorFF002A77_2 = androidx.compose.ui.graphics.ColorKt.Color(4278200951L);
    private static final long colorFF003EA6 = androidx.compose.ui.graphics.ColorKt.Color(4278206118L);
    private static final long colorFFDBE1FF_4 = androidx.compose.ui.graphics.ColorKt.Color(4292600319L);
    private static final long colorFF5BDBBE_2 = androidx.compose.ui.graphics.ColorKt.Color(4284210110L);
    private static final long colorFF00382D = androidx.compose.ui.graphics.ColorKt.Color(4278204461L);
    private static final long colorFF005143 = androidx.compose.ui.graphics.ColorKt.Color(4278210883L);
    private static final long colorFF7AF8D9_2 = androidx.compose.ui.graphics.ColorKt.Color(4286249177L);
    private static final long colorFFFCABF7 = androidx.compose.ui.graphics.ColorKt.Color(4294749175L);
    private static final long colorFF531356 = androidx.compose.ui.graphics.ColorKt.Color(4283634518L);
    private static final long colorFF6D2D6E = androidx.compose.ui.graphics.ColorKt.Color(4285345134L);
    private static final long colorFFFFD6F8_2 = androidx.compose.ui.graphics.ColorKt.Color(4294956792L);
    private static final long colorFFFFB4AB = androidx.compose.ui.graphics.ColorKt.Color(4294948011L);
    private static final long colorFF93000A = androidx.compose.ui.graphics.ColorKt.Color(4287823882L);
    private static final long colorFF690005 = androidx.compose.ui.graphics.ColorKt.Color(4285071365L);
    private static final long colorFFFFDAD6_2 = androidx.compose.ui.graphics.ColorKt.Color(4294957782L);
    /**
     * Third copy of the 0xFF001849 literal; _4 and _5 follow two and seven lines later.
     */
    private static final long colorFF001849_3 = androidx.compose.ui.graphics.ColorKt.Color(4278196297L);
    private static final long colorFFDBE1FF_5 = androidx.compose.ui.graphics.ColorKt.Color(4292600319L);
    private static final long colorFF001849_4 = androidx.compose.ui.graphics.ColorKt.Color(4278196297L);
    private static final long colorFFDBE1FF_6 = androidx.compose.ui.graphics.ColorKt.Color(4292600319L);
    private static final long colorFF45464F_3 = androidx.compose.ui.graphics.ColorKt.Color(4282730063L);
    private static final long colorFFC5C6D0_3 = androidx.compose.ui.graphics.ColorKt.Color(4291151568L);
    private static final long colorFF8F909A_2 = androidx.compose.ui.graphics.ColorKt.Color(4287598746L);
    private static final long colorFF001849_5 = androidx.compose.ui.graphics.ColorKt.Color(4278196297L);
    private static final long colorFFDBE1FF_7 = androidx.compose.ui.graphics.ColorKt.Color(4292600319L);
    private static final long colorFF2156C9_5 = androidx.compose.ui.graphics.ColorKt.Color(4280374985L);
    private static final long colorFFEFEDF1 = androidx.compose.ui.graphics.ColorKt.Color(4293914097L);
    private static final long colorFFD8DADE_2 = androidx.compose.ui.graphics.ColorKt.Color(4292401886L);
    /**
     * Third field holding 0xFFF1F2F4, equal to colorFFF1F2F4 and colorFFF1F2F4_2.
     */
    private static final long colorFFF1F2F4_3 = androidx.compose.ui.graphics.ColorKt.Color(4294046452L);
    private static final long colorFF6979F8 = androidx.compose.ui.graphics.ColorKt.Color(4285102584L);
    private static final long colorFFFFB655 = androidx.compose.ui.graphics.ColorKt.Color(4294948437L);
    private static final long colorFFF86969 = androidx.compose.ui.graphics.ColorKt.Color(4294469993L);
    private static final long colorFF2B122B = androidx.compose.ui.graphics.ColorKt.Color(4281012779L);
    /**
     * 4278200950L is 0xFF002A76, one below the 0xFF002A77 of colorFF002A77. getColorFF002A76 and
     * getColorFF002A77 therefore return different longs. The _2 field repeats this value.
     */
    private static final long colorFF002A76 = androidx.compose.ui.graphics.ColorKt.Color(4278200950L);
    private static final long colorFF44474E = androidx.compose.ui.graphics.ColorKt.Color(4282664782L);
    private static final long colorFF22C8A0 = androidx.compose.ui.graphics.ColorKt.Color(4280469664L);
    private static final long colorFF8A91A3 = androidx.compose.ui.graphics.ColorKt.Color(4287271331L);
    // Literal wider than 32 bits; only the low 32 bits (0xF8CBF7EC) end up in the color.
    private static final long colorF8CBF7EC = androidx.compose.ui.graphics.ColorKt.Color(68598626284L);
    private static final long colorFFFBF8FD = androidx.compose.ui.graphics.ColorKt.Color(4294703357L);
    /**
     * 522278601 is 0x1F2156C9: the RGB of colorFF2156C9 at alpha 0x1F, 31 of 255 or about 12
     * percent.
     */
    private static final long color1F2156C9 = androidx.compose.ui.graphics.ColorKt.Color(522278601);
    private static final long colorFF002A76_2 = androidx.compose.ui.graphics.ColorKt.Color(4278200950L);
    private static final long colorFF4EB4FD = androidx.compose.ui.graphics.ColorKt.Color(4283348221L);
    private static final long colorFFF59C16 = androidx.compose.ui.graphics.ColorKt.Color(4294286358L);
    private static final long colorFF5CDBAD = androidx.compose.ui.graphics.ColorKt.Color(4284275629L);
    private static final long colorFFFBF8FD_2 = androidx.compose.ui.graphics.ColorKt.Color(4294703357L);
    private static final long colorFF1D1B20 = androidx.compose.ui.graphics.ColorKt.Color(4280097568L);
    /**
     * 700827344 is 0x29C5C6D0: the RGB of colorFFC5C6D0 at alpha 0x29, the same alpha as
     * color29757680.
     */
    private static final long color29C5C6D0 = androidx.compose.ui.graphics.ColorKt.Color(700827344);
    // Literal wider than 32 bits; only the low 32 bits (0xFFFFEFEC) end up in the color.
    private static final long colorFFFFEFEC = androidx.compose.ui.graphics.ColorKt.Color(68719472620L);
    /**
     * 454762281 is 0x1B1B1F29. Color reads its top byte as alpha, so this is alpha 0x1B (27 of
     * 255, about 11 percent) over RGB 0x1B1F29.
     */
    private static final long color1B1B1F29 = androidx.compose.ui.graphics.ColorKt.Color(454762281);
    /**
     * 4042057456L is 0xF0ECE6F0: alpha 0xF0, 240 of 255 or about 94 percent, over RGB 0xECE6F0. It
     * exceeds the int range, so it goes through Color(Long).
     */
    private static final long colorF0ECE6F0 = androidx.compose.ui.graphics.ColorKt.Color(4042057456L);
    private static final long colorFF176539 = androidx.compose.ui.graphics.ColorKt.Color(4279723321L);
    private static final long colorFFFBC02D = androidx.compose.ui.graphics.ColorKt.Color(4294688813L);
    private static final long colorFFE64A19_2 = androidx.compose.ui.graphics.ColorKt.Color(4293282329L);
    private static final long colorFF039BE5 = androidx.compose.ui.graphics.ColorKt.Color(4278426597L);
    private static final long colorFF8DA1C7 = androidx.compose.ui.graphics.ColorKt.Color(4287472071L);
    private static final long colorFFE4EAF8 = androidx.compose.ui.graphics.ColorKt.Color(4293192440L);
    private static final long colorFFFFB800 = androidx.compose.ui.graphics.ColorKt.Color(4294948864L);
    private static final long colorFFFFE39C = androidx.compose.ui.graphics.ColorKt.Color(4294960028L);
    private static final long colorFF693A0E = androidx.compose.ui.graphics.ColorKt.Color(4285086222L);
    private static final long colorFFE86764 = androidx.compose.ui.graphics.ColorKt.Color(4293420900L);
    private static final long colorFFD8E3FF_2 = androidx.compose.ui.graphics.ColorKt.Color(4292404223L);
    private static final long colorFFFAF2E1 = androidx.compose.ui.graphics.ColorKt.Color(4294636257L);
    private static final long colorFFF8FBFF = androidx.compose.ui.graphics.ColorKt.Color(4294507519L);
    private static final long colorFFFCEFEF = androidx.compose.ui.graphics.ColorKt.Color(4294766575L);
    private static final long colorFFEED4D4 = androidx.compose.ui.graphics.ColorKt.Color(4293842132L);
    private static final long colorFF794646 = androidx.compose.ui.graphics.ColorKt.Color(4286137926L);
    private static final long colorFF2C62D7 = androidx.compose.ui.graphics.ColorKt.Color(4281098967L);
    /**
     * 4281492429L is 0xFF3263CD, 9 below the 0xFF3263D6 of the colorFF3263D6 fields in the blue
     * byte. It is a separate color.
     */
    private static final long colorFF3263CD = androidx.compose.ui.graphics.ColorKt.Color(4281492429L);
    private static final long colorFFFFF7F0 = androidx.compose.ui.graphics.ColorKt.Color(4294965232L);
    private static final long colorFFFFF1FE = androidx.compose.ui.graphics.ColorKt.Color(4294963710L);
    private static final long colorFFE9F7FA = androidx.compose.ui.graphics.ColorKt.Color(4293523450L);
    private static final long colorFFF2F6FF = androidx.compose.ui.graphics.ColorKt.Color(4294113023L);
    private static final long colorFFE6F5FF = androidx.compose.ui.graphics.ColorKt.Color(4293326335L);
    /**
     * 218103808 is 0x0D000000, black at 13 of 255 or about 5 percent. It is the faintest of the
     * black overlays here, beside 0x22, 0x33 and 0x80.
     */
    private static final long color0D000000 = androidx.compose.ui.graphics.ColorKt.Color(218103808);
    private static final long colorFF999FA8 = androidx.compose.ui.graphics.ColorKt.Color(4288257960L);
    private static final long colorFFF5F6F7 = androidx.compose.ui.graphics.ColorKt.Color(4294309623L);
    /**
     * 4292689984L is 0xFFDD4040. The _2 and _3 fields repeat it, so their three getters agree.
     */
    private static final long colorFFDD4040 = androidx.compose.ui.graphics.ColorKt.Color(4292689984L);
    /**
     * 4280068944L is 0xFF1CAB50. The _2 field repeats it, and it is one below colorFF1CAB51.
     */
    private static final long colorFF1CAB50 = androidx.compose.ui.graphics.ColorKt.Color(4280068944L);
    private static final long colorFFFD9230_2 = androidx.compose.ui.graphics.ColorKt.Color(4294808112L);
    private static final long colorFFFF7247_2 = androidx.compose.ui.graphics.ColorKt.Color(4294931015L);
    private static final long colorFF6D7683 = androidx.compose.ui.graphics.ColorKt.Color(4285363843L);
    private static final long colorFF3970E7 = androidx.compose.ui.graphics.ColorKt.Color(4281954535L);
    private static final long colorFFDD4040_2 = androidx.compose.ui.graphics.ColorKt.Color(4292689984L);
    private static final long colorFF1CAB50_2 = androidx.compose.ui.graphics.ColorKt.Color(4280068944L);
    private static final long colorFFDCE7FF = androidx.compose.ui.graphics.ColorKt.Color(4292667391L);
    private static final long colorFF009EFA = androidx.compose.ui.graphics.ColorKt.Color(4278230778L);
    private static final long colorFFBDD2FF = androidx.compose.ui.graphics.ColorKt.Color(4290630399L);
    private static final long colorFFDFE1E4 = androidx.compose.ui.graphics.ColorKt.Color(4292862436L);
    private static final long colorFFF5F6F7_2 = androidx.compose.ui.graphics.ColorKt.Color(4294309623L);
    private static final long colorFF598DFF = androidx.compose.ui.graphics.ColorKt.Color(4284059135L);
    private static final long colorFFDBE7FF_2 = androidx.compose.ui.graphics.ColorKt.Color(4292601855L);
    private static final long colorFFF5F8FF = androidx.compose.ui.graphics.ColorKt.Color(4294310143L);
    private static final long colorFFFFF1F1_2 = androidx.compose.ui.graphics.ColorKt.Color(4294963697L);
    private static final long colorFF9B2D2D = androidx.compose.ui.graphics.ColorKt.Color(4288359725L);
    private static final long colorFFFFF1F1_3 = androidx.compose.ui.graphics.ColorKt.Color(4294963697L);
    private static final long colorFFDD4040_3 = androidx.compose.ui.graphics.ColorKt.Color(4292689984L);
    private static final long colorFF57C780_2 = androidx.compose.ui.graphics.ColorKt.Color(4283942784L);
    private static final long colorFFE36060 = androidx.compose.ui.graphics.ColorKt.Color(4293091424L);
    private static final long colorFFFAFAFB = androidx.compose.ui.graphics.ColorKt.Color(4294638331L);
    private static final long colorFFECEDEF = androidx.compose.ui.graphics.ColorKt.Color(4293717487L);
    private static final long colorFF525D6D_3 = androidx.compose.ui.graphics.ColorKt.Color(4283587949L);
    private static final long colorFF20733E = androidx.compose.ui.graphics.ColorKt.Color(4280316734L);
    private static final long colorFF525D6D_4 = androidx.compose.ui.graphics.ColorKt.Color(4283587949L);
    private static final long colorFFFAFAFB_2 = androidx.compose.ui.graphics.ColorKt.Color(4294638331L);
    private static final long colorFF2BAEFB = androidx.compose.ui.graphics.ColorKt.Color(4281052923L);
    /**
     * Built from an int literal like the other translucent entries, so it goes through Color(Int)
     * and its alpha byte is below 0x80. Unlike its neighbours, its name carries no hex digits, so
     * the channels have to be read from the literal itself.
     */
    private static final long paletteTone = androidx.compose.ui.graphics.ColorKt.Color(573288187);

    /**
     * Every getter in this class returns its field's packed long unchanged, with no copy and no
     * computation. The result is Compose's 64-bit color encoding, not a 32-bit ARGB int. This
     * value equals the one from getColorFFFBF8FD, since both fields use 4294703357L (0xFFFBF8FD).
     */
    public static final long getColorFFFBF8FD_2() {
        return colorFFFBF8FD_2;
    }

    /**
     * Returns 0xFFFFB655 packed. It is close to, but not equal to, the 0xFFFFB570 from
     * getColorFFFFB570.
     */
    public static final long getColorFFFFB655() {
        return colorFFFFB655;
    }

    public static final long getColorFFBA1A1A() {
        return colorFFBA1A1A;
    }

    /**
     * Returns the same long as getColorFF8F909A_2, because both fields use 4287598746L.
     */
    public static final long getColorFF8F909A() {
        return colorFF8F909A;
    }

    public static final long getColorFFDFE1E4() {
        return colorFFDFE1E4;
    }

    public static final long getColorFF5F4A9F() {
        return colorFF5F4A9F;
    }

    public static final long getColorFF6979F8() {
        return colorFF6979F8;
    }

    /**
     * Equal to getColorFFFFDAD6_2; both fields come from 4294957782L.
     */
    public static final long getColorFFFFDAD6() {
        return colorFFFFDAD6;
    }

    public static final long getColorFFAAAAB4() {
        return colorFFAAAAB4;
    }

    /**
     * Returns the same long as getColorFF1CAB50_2, but not the same as getColorFF1CAB51, which is
     * one higher in blue.
     */
    public static final long getColorFF1CAB50() {
        return colorFF1CAB50;
    }

    public static final long getColorFF46BCFF() {
        return colorFF46BCFF;
    }

    /**
     * One of four getters, with the base, _2 and _3, that return the packed 0xFF525D6D.
     */
    public static final long getColorFF525D6D_4() {
        return colorFF525D6D_4;
    }

    /**
     * Equal to getColorFFEEF0FF and getColorFFEEF0FF_2.
     */
    public static final long getColorFFEEF0FF_3() {
        return colorFFEEF0FF_3;
    }

    /**
     * Opaque counterpart of getColor29C5C6D0. It returns the same long as getColorFFC5C6D0_2 and
     * getColorFFC5C6D0_3.
     */
    public static final long getColorFFC5C6D0() {
        return colorFFC5C6D0;
    }

    /**
     * Returns the same long as getColorFFFF7247; both fields use 4294931015L.
     */
    public static final long getColorFFFF7247_2() {
        return colorFFFF7247_2;
    }

    public static final long getColorFFC1D5FF() {
        return colorFFC1D5FF;
    }

    public static final long getColorFFF5F6F7() {
        return colorFFF5F6F7;
    }

    /**
     * Equal to getColorFFB3C5FF and getColorFFB3C5FF_3, all built from 4289971711L.
     */
    public static final long getColorFFB3C5FF_2() {
        return colorFFB3C5FF_2;
    }

    public static final long getColorFFE2E2EC() {
        return colorFFE2E2EC;
    }

    /**
     * Returns 0xFFDD4040 packed, the same as the _2 and _3 getters, and different from
     * getColorFFDC4041.
     */
    public static final long getColorFFDD4040() {
        return colorFFDD4040;
    }

    /**
     * Returns 0xFF00164D packed, distinct from both getColorFF00174A and getColorFF001849.
     */
    public static final long getColorFF00164D() {
        return colorFF00164D;
    }

    public static final long getColorFFFAFAFA() {
        return colorFFFAFAFA;
    }

    /**
     * Returns 0xFF002B75 packed, which matches neither getColorFF002A77 nor getColorFF002A76.
     */
    public static final long getColorFF002B75() {
        return colorFF002B75;
    }

    public static final long getColorFFF0F0FA() {
        return colorFFF0F0FA;
    }

    /**
     * Same value as getColorFFFD9230, from the shared literal 4294808112L.
     */
    public static final long getColorFFFD9230_2() {
        return colorFFFD9230_2;
    }

    public static final long getColorFF061334() {
        return colorFF061334;
    }

    public static final long getColorFF525D6D_3() {
        return colorFF525D6D_3;
    }

    /**
     * Returns 0xFF001849 packed. The _2 through _5 getters all return this same long.
     */
    public static final long getColorFF001849() {
        return colorFF001849;
    }

    public static final long getColorFF5CDBAD() {
        return colorFF5CDBAD;
    }

    public static final long getColorFFFD9230() {
        return colorFFFD9230;
    }

    public static final long getColorFFFFE39C() {
        return colorFFFFE39C;
    }

    /**
     * Its field comes from a literal wider than 32 bits, and Color keeps only the low half. The
     * returned long therefore packs 0xFFFFEFEC.
     */
    public static final long getColorFFFFEFEC() {
        return colorFFFFEFEC;
    }

    /**
     * Fifth getter returning packed opaque white; it equals getColorFFFFFFFF.
     */
    public static final long getColorFFFFFFFF_5() {
        return colorFFFFFFFF_5;
    }

    public static final long getColorFF2F2F34() {
        return colorFF2F2F34;
    }

    /**
     * Returns 0xFFDC4041 packed, one red step below and one blue step above getColorFFDD4040.
     */
    public static final long getColorFFDC4041() {
        return colorFFDC4041;
    }

    public static final long getColorFF693A0E() {
        return colorFF693A0E;
    }

    public static final long getColorFFDFDFDF_2() {
        return colorFFDFDFDF_2;
    }

    public static final long getColorFF410002() {
        return colorFF410002;
    }

    public static final long getColorFFE86764() {
        return colorFFE86764;
    }

    /**
     * Returns 0xFF1CAB51 packed; compare with getColorFF1CAB50 before swapping one for the other.
     */
    public static final long getColorFF1CAB51() {
        return colorFF1CAB51;
    }

    public static final long getColorFFFD3B31() {
        return colorFFFD3B31;
    }

    public static final long getColorFFE8EAF6() {
        return colorFFE8EAF6;
    }

    /**
     * Equal to getColorFFFFFFFF; both fields use 4294967295L.
     */
    public static final long getColorFFFFFFFF_2() {
        return colorFFFFFFFF_2;
    }

    public static final long getColorFFDCE7FF() {
        return colorFFDCE7FF;
    }

    public static final long getColorFFFF7247() {
        return colorFFFF7247;
    }

    public static final long getColorFFD8E3FF() {
        return colorFFD8E3FF;
    }

    public static final long getColorFF536DFE_3() {
        return colorFF536DFE_3;
    }

    /**
     * Returns the same long as getColorFF00174A.
     */
    public static final long getColorFF00174A_2() {
        return colorFF00174A_2;
    }

    public static final long getColorFF009EFA() {
        return colorFF009EFA;
    }

    public static final long getColorFF3970E7() {
        return colorFF3970E7;
    }

    public static final long getColorFFFFB570() {
        return colorFFFFB570;
    }

    public static final long getColorFF384456() {
        return colorFF384456;
    }

    public static final long getColorFFFFFFFF_3() {
        return colorFFFFFFFF_3;
    }

    public static final long getColorFFEDF1FB() {
        return colorFFEDF1FB;
    }

    public static final long getColorFF657499() {
        return colorFF657499;
    }

    /**
     * Same hue as getColorFFFFB570, but with alpha 0x22, so it draws a faint wash of that color.
     */
    public static final long getColor22FFB570() {
        return color22FFB570;
    }

    public static final long getColorFF598DFF() {
        return colorFF598DFF;
    }

    public static final long getColorFF002019() {
        return colorFF002019;
    }

    public static final long getColorFFF59C16() {
        return colorFFF59C16;
    }

    /**
     * Returns Long.MIN_VALUE, the packed form of 0x80000000. A half-transparent color is therefore
     * negative as a Java long, and the sign carries no meaning of its own.
     */
    public static final long getColor80000000() {
        return color80000000;
    }

    public static final long getColorFF57C780() {
        return colorFF57C780;
    }

    public static final long getColorFFDBE7FF_2() {
        return colorFFDBE7FF_2;
    }

    /**
     * Equal to getColorFF001849 and the _3, _4 and _5 getters.
     */
    public static final long getColorFF001849_2() {
        return colorFF001849_2;
    }

    public static final long getColorFF18263B() {
        return colorFF18263B;
    }

    public static final long getColor33000000() {
        return color33000000;
    }

    /**
     * Low-alpha version of the hue returned by getColorFF57C780 and getColorFF57C780_2.
     */
    public static final long getColor2257C780() {
        return color2257C780;
    }

    public static final long getColorFF6D7683() {
        return colorFF6D7683;
    }

    public static final long getColorFF45464F_2() {
        return colorFF45464F_2;
    }

    public static final long getColorFF2B122B() {
        return colorFF2B122B;
    }

    /**
     * Returns black at alpha 0x22, packed as 0x2200000000000000, which is a positive long because
     * the alpha is below 0x80.
     */
    public static final long getColor22000000() {
        return color22000000;
    }

    public static final long getColorFF5CC5DC() {
        return colorFF5CC5DC;
    }

    /**
     * Equal to getColorFF18263B; both fields use 4279772731L (0xFF18263B).
     */
    public static final long getColorFF18263B_2() {
        return colorFF18263B_2;
    }

    public static final long getColorFFFFFFFF_4() {
        return colorFFFFFFFF_4;
    }

    public static final long getColorFF00174A() {
        return colorFF00174A;
    }

    public static final long getColorFF4EB4FD() {
        return colorFF4EB4FD;
    }

    public static final long getColorFF6375A3() {
        return colorFF6375A3;
    }

    public static final long getColorFF999FA8() {
        return colorFF999FA8;
    }

    public static final long getColorFF37003B() {
        return colorFF37003B;
    }

    /**
     * Returns the same long as getColorFF002A77_2, one above getColorFF002A76.
     */
    public static final long getColorFF002A77() {
        return colorFF002A77;
    }

    public static final long getColorFF44474E() {
        return colorFF44474E;
    }

    public static final long getColorFFDDE2FF() {
        return colorFFDDE2FF;
    }

    /**
     * Returns black at alpha 0x0D, packed as 0x0D00000000000000.
     */
    public static final long getColor0D000000() {
        return color0D000000;
    }

    public static final long getColorFF757680_2() {
        return colorFF757680_2;
    }

    /**
     * Returns 0xFF2156C9 packed, equal to the _2 to _5 getters. getColor1F2156C9 gives the
     * translucent form.
     */
    public static final long getColorFF2156C9() {
        return colorFF2156C9;
    }

    public static final long getColorFF9E9E9E() {
        return colorFF9E9E9E;
    }

    public static final long getColorFFEAE5F9() {
        return colorFFEAE5F9;
    }

    public static final long getColorFF606E92() {
        return colorFF606E92;
    }

    public static final long getColorFFC5C6D0_2() {
        return colorFFC5C6D0_2;
    }

    public static final long getColorFF8BA8FF() {
        return colorFF8BA8FF;
    }

    public static final long getColorFF794646() {
        return colorFF794646;
    }

    public static final long getColorFFD672CB() {
        return colorFFD672CB;
    }

    public static final long getColorFFEFEDF1() {
        return colorFFEFEDF1;
    }

    /**
     * Same long as getColorFF2156C9.
     */
    public static final long getColorFF2156C9_3() {
        return colorFF2156C9_3;
    }

    public static final long getColorFFB3C5FF() {
        return colorFFB3C5FF;
    }

    public static final long getColorFFEED4D4() {
        return colorFFEED4D4;
    }

    public static final long getColorFF5B88EB() {
        return colorFF5B88EB;
    }

    public static final long getColorFF536DFE_2() {
        return colorFF536DFE_2;
    }

    /**
     * Returns 0xFFDBE1FF packed, like every other getColorFFDBE1FF_ getter in this class.
     */
    public static final long getColorFFDBE1FF_3() {
        return colorFFDBE1FF_3;
    }

    public static final long getColorFFDBE1FF_2() {
        return colorFFDBE1FF_2;
    }

    public static final long getColorFFF8FBFF() {
        return colorFFF8FBFF;
    }

    public static final long getColorFFD8FFE7() {
        return colorFFD8FFE7;
    }

    public static final long getColorFF49CB9C() {
        return colorFF49CB9C;
    }

    /**
     * Third getter for opaque black, equal to getColorFF000000_2.
     */
    public static final long getColorFF000000_3() {
        return colorFF000000_3;
    }

    public static final long getColorFFEEF0FF_2() {
        return colorFFEEF0FF_2;
    }

    public static final long getColorFFD7F5E6() {
        return colorFFD7F5E6;
    }

    public static final long getColorFFE3E8FF() {
        return colorFFE3E8FF;
    }

    public static final long getColorFFFF7777() {
        return colorFFFF7777;
    }

    /**
     * Returns 0xFF006B59 packed, the value colorFF006B59 holds too.
     */
    public static final long getColorFF006B59_2() {
        return colorFF006B59_2;
    }

    public static final long getColorFFEF9A9A() {
        return colorFFEF9A9A;
    }

    public static final long getColorFFF6F7FF() {
        return colorFFF6F7FF;
    }

    public static final long getColorFFE9E7EC() {
        return colorFFE9E7EC;
    }

    public static final long getColorFFE0B136() {
        return colorFFE0B136;
    }

    public static final long getColorFF7AF8D9() {
        return colorFF7AF8D9;
    }

    /**
     * Equal to getColorFFE53935.
     */
    public static final long getColorFFE53935_2() {
        return colorFFE53935_2;
    }

    /**
     * Returns 0xFFFFFFFF00000000, which is -4294967296 as a signed long. The _2 to _5 getters
     * return the same value.
     */
    public static final long getColorFFFFFFFF() {
        return colorFFFFFFFF;
    }

    public static final long getColorFFE64A19() {
        return colorFFE64A19;
    }

    public static final long getColorFF3263D6_3() {
        return colorFF3263D6_3;
    }

    public static final long getColorFFFEFBFF_3() {
        return colorFFFEFBFF_3;
    }

    public static final long getColorFFE6F3FF() {
        return colorFFE6F3FF;
    }

    /**
     * Returns white at alpha 0x88. Because the alpha byte is at least 0x80, the packed long is
     * negative.
     */
    public static final long getColor88FFFFFF() {
        return color88FFFFFF;
    }

    public static final long getColorFFF1F2F4() {
        return colorFFF1F2F4;
    }

    public static final long getColorFF002A76() {
        return colorFF002A76;
    }

    public static final long getColorFF2156C9_4() {
        return colorFF2156C9_4;
    }

    public static final long getColorFF090030() {
        return colorFF090030;
    }

    public static final long getColorFF2C62D7() {
        return colorFF2C62D7;
    }

    /**
     * Equal to getColorFFF1F2F4 and getColorFFF1F2F4_3.
     */
    public static final long getColorFFF1F2F4_2() {
        return colorFFF1F2F4_2;
    }

    public static final long getColorFF001849_3() {
        return colorFF001849_3;
    }

    public static final long getColorFFE2E2EC_2() {
        return colorFFE2E2EC_2;
    }

    public static final long getColorFFFAFAFB_2() {
        return colorFFFAFAFB_2;
    }

    public static final long getColorFFFFF2E2() {
        return colorFFFFF2E2;
    }

    public static final long getColorFFD8DADE() {
        return colorFFD8DADE;
    }

    public static final long getColorFFFFB4AB() {
        return colorFFFFB4AB;
    }

    public static final long getColorFF884588() {
        return colorFF884588;
    }

    /**
     * Same long as getColorFF2156C9 and its other suffixed getters.
     */
    public static final long getColorFF2156C9_2() {
        return colorFF2156C9_2;
    }

    public static final long getColorFFDFDFDF() {
        return colorFFDFDFDF;
    }

    public static final long getColorFFDD4040_3() {
        return colorFFDD4040_3;
    }

    public static final long getColorFF93000A() {
        return colorFF93000A;
    }

    public static final long getColorFFFFD6F8() {
        return colorFFFFD6F8;
    }

    public static final long getColorFF3263D6() {
        return colorFF3263D6;
    }

    /**
     * Its field comes from a literal wider than 32 bits; after truncation the alpha is 0xF8 (248
     * of 255, about 97 percent), so the color is slightly translucent.
     */
    public static final long getColorF8CBF7EC() {
        return colorF8CBF7EC;
    }

    public static final long getColorFFCD0000_2() {
        return colorFFCD0000_2;
    }

    public static final long getColorFF001849_5() {
        return colorFF001849_5;
    }

    public static final long getColorFF8B78D3() {
        return colorFF8B78D3;
    }

    public static final long getColorFF20733E() {
        return colorFF20733E;
    }

    /**
     * Equal to getColorFFFFF1F1 and getColorFFFFF1F1_2, all from 4294963697L.
     */
    public static final long getColorFFFFF1F1_3() {
        return colorFFFFF1F1_3;
    }

    public static final long getColorFFFFF7F0() {
        return colorFFFFF7F0;
    }

    public static final long getColorFF2156C9_5() {
        return colorFF2156C9_5;
    }

    public static final long getColorFFFFF1FE() {
        return colorFFFFF1FE;
    }

    public static final long getColorFFF1F2F4_3() {
        return colorFFF1F2F4_3;
    }

    public static final long getColorFFBBC0C3() {
        return colorFFBBC0C3;
    }

    public static final long getColorFFE4EAF8() {
        return colorFFE4EAF8;
    }

    public static final long getColorFFDBE1FF_7() {
        return colorFFDBE1FF_7;
    }

    public static final long getColorFF372C65() {
        return colorFF372C65;
    }

    public static final long getColorFF1D1B20() {
        return colorFF1D1B20;
    }

    public static final long getColorFFFAF2E1() {
        return colorFFFAF2E1;
    }

    /**
     * Same hue as getColorFF2156C9 at alpha 0x1F, about 12 percent opacity.
     */
    public static final long getColor1F2156C9() {
        return color1F2156C9;
    }

    public static final long getColorFFDBE1FF_5() {
        return colorFFDBE1FF_5;
    }

    public static final long getColorFFFFF1F1_2() {
        return colorFFFFF1F1_2;
    }

    public static final long getColorFFE36060() {
        return colorFFE36060;
    }

    public static final long getColorFFFAFAFB() {
        return colorFFFAFAFB;
    }

    /**
     * Equal to getColorFF002A76.
     */
    public static final long getColorFF002A76_2() {
        return colorFF002A76_2;
    }

    public static final long getColorFF690005() {
        return colorFF690005;
    }

    public static final long getColorFF9B2D2D() {
        return colorFF9B2D2D;
    }

    public static final long getColorFF2BAEFB() {
        return colorFF2BAEFB;
    }

    public static final long getColorFFECEDEF() {
        return colorFFECEDEF;
    }

    public static final long getColorFF8DA1C7() {
        return colorFF8DA1C7;
    }

    public static final long getColorFFFFDAD6_2() {
        return colorFFFFDAD6_2;
    }

    public static final long getColorFFBDD2FF() {
        return colorFFBDD2FF;
    }

    /**
     * Returns its field like the others. Its alpha byte is below 0x80 because the field was built
     * from an int literal.
     */
    public static final long getPaletteTone() {
        return paletteTone;
    }

    public static final long getColorFFF5F8FF() {
        return colorFFF5F8FF;
    }

    /**
     * Low-alpha version of getColorFFC5C6D0, with alpha 0x29.
     */
    public static final long getColor29C5C6D0() {
        return color29C5C6D0;
    }

    public static final long getColorFF002A77_2() {
        return colorFF002A77_2;
    }

    public static final long getColorFF8A91A3() {
        return colorFF8A91A3;
    }

    public static final long getColorFFE6F5FF() {
        return colorFFE6F5FF;
    }

    public static final long getColorFF000000_2() {
        return colorFF000000_2;
    }

    public static final long getColorFF6A789C() {
        return colorFF6A789C;
    }

    public static final long getColorFFDBE1FF_4() {
        return colorFFDBE1FF_4;
    }

    public static final long getColorFFF2F6FF() {
        return colorFFF2F6FF;
    }

    public static final long getColorFFFDDFDF() {
        return colorFFFDDFDF;
    }

    public static final long getColorFF424249() {
        return colorFF424249;
    }

    public static final long getColorFF3E2F21() {
        return colorFF3E2F21;
    }

    public static final long getColorFF00382D() {
        return colorFF00382D;
    }

    public static final long getColorFF5162FF() {
        return colorFF5162FF;
    }

    /**
     * Equal to getColorFF525D6D, _3 and _4.
     */
    public static final long getColorFF525D6D_2() {
        return colorFF525D6D_2;
    }

    public static final long getColorFFBBDEFB() {
        return colorFFBBDEFB;
    }

    public static final long getColorFFE53935() {
        return colorFFE53935;
    }

    public static final long getColorFF7AF8D9_2() {
        return colorFF7AF8D9_2;
    }

    public static final long getColorFFD8E3FF_2() {
        return colorFFD8E3FF_2;
    }

    /**
     * Returns 0xFFFBF8FD packed, the same as getColorFFFBF8FD_2.
     */
    public static final long getColorFFFBF8FD() {
        return colorFFFBF8FD;
    }

    public static final long getColorFFEEF0FF() {
        return colorFFEEF0FF;
    }

    public static final long getColorFF4FB99F() {
        return colorFF4FB99F;
    }

    public static final long getColorFFDBE1FF_6() {
        return colorFFDBE1FF_6;
    }

    public static final long getColorFF1B1B1F() {
        return colorFF1B1B1F;
    }

    public static final long getColorFF53627C() {
        return colorFF53627C;
    }

    public static final long getColorFF546E7A() {
        return colorFF546E7A;
    }

    public static final long getColorFF4F4F4F() {
        return colorFF4F4F4F;
    }

    public static final long getColorFFC5C6D0_3() {
        return colorFFC5C6D0_3;
    }

    public static final long getColorFF303034() {
        return colorFF303034;
    }

    /**
     * Same long as getColorFF57C780; getColor2257C780 is the translucent form.
     */
    public static final long getColorFF57C780_2() {
        return colorFF57C780_2;
    }

    public static final long getColorFF2F2F34_2() {
        return colorFF2F2F34_2;
    }

    public static final long getColorFF284744() {
        return colorFF284744;
    }

    public static final long getColorFF531356() {
        return colorFF531356;
    }

    public static final long getColorFF46464A() {
        return colorFF46464A;
    }

    /**
     * Returns 0xFF0F255F packed. getColorFF0F255F_4 returns the identical long.
     */
    public static final long getColorFF0F255F_3() {
        return colorFF0F255F_3;
    }

    public static final long getColorFFC4C4C4() {
        return colorFFC4C4C4;
    }

    public static final long getColorFFA79BA7() {
        return colorFFA79BA7;
    }

    public static final long getColorFFFFD6F8_2() {
        return colorFFFFD6F8_2;
    }

    public static final long getColorFF5E5E62() {
        return colorFF5E5E62;
    }

    public static final long getColorFF0F255F_4() {
        return colorFF0F255F_4;
    }

    public static final long getColorFF536DFE() {
        return colorFF536DFE;
    }

    public static final long getColorFFE9F7FA() {
        return colorFFE9F7FA;
    }

    public static final long getColorFF8F909A_2() {
        return colorFF8F909A_2;
    }

    public static final long getColorFF77767A() {
        return colorFF77767A;
    }

    public static final long getColorFF5F508A() {
        return colorFF5F508A;
    }

    public static final long getColorFF039BE5() {
        return colorFF039BE5;
    }

    public static final long getColorFF8A929C() {
        return colorFF8A929C;
    }

    public static final long getColorFFB3C5FF_3() {
        return colorFFB3C5FF_3;
    }

    public static final long getColorFF919094() {
        return colorFF919094;
    }

    public static final long getColorFF525D6D() {
        return colorFF525D6D;
    }

    public static final long getColorFF176539() {
        return colorFF176539;
    }

    public static final long getColorFF273448() {
        return colorFF273448;
    }

    public static final long getColorFF003EA6() {
        return colorFF003EA6;
    }

    public static final long getColorFFACAAAF() {
        return colorFFACAAAF;
    }

    public static final long getColorFF848BAA() {
        return colorFF848BAA;
    }

    public static final long getColorFFE64A19_2() {
        return colorFFE64A19_2;
    }

    /**
     * Returns a value with alpha 0xE4 and RGB 0xE4E4BD, so it is not fully opaque.
     */
    public static final long getColorE4E4E4BD() {
        return colorE4E4E4BD;
    }

    public static final long getColorFF5BDBBE_2() {
        return colorFF5BDBBE_2;
    }

    public static final long getColorFFC7C6CA() {
        return colorFFC7C6CA;
    }

    public static final long getColorFF7985A5() {
        return colorFF7985A5;
    }

    public static final long getColorFFFBC02D() {
        return colorFFFBC02D;
    }

    public static final long getColorFFFFF1F1() {
        return colorFFFFF1F1;
    }

    public static final long getColorFF005143() {
        return colorFF005143;
    }

    public static final long getColorFFE4E2E6() {
        return colorFFE4E2E6;
    }

    public static final long getColorFF808080() {
        return colorFF808080;
    }

    /**
     * Equal to getColorFF1CAB50, one below getColorFF1CAB51 in blue.
     */
    public static final long getColorFF1CAB50_2() {
        return colorFF1CAB50_2;
    }

    public static final long getColorFF444F60() {
        return colorFF444F60;
    }

    public static final long getColorFF001849_4() {
        return colorFF001849_4;
    }

    public static final long getColorFFF2F0F4() {
        return colorFFF2F0F4;
    }

    public static final long getColorFF27365F() {
        return colorFF27365F;
    }

    public static final long getColorFF3263D6_2() {
        return colorFF3263D6_2;
    }

    public static final long getColorFFEBF8F0() {
        return colorFFEBF8F0;
    }

    public static final long getColorFF45464F_3() {
        return colorFF45464F_3;
    }

    public static final long getColorFF2E3038() {
        return colorFF2E3038;
    }

    public static final long getColorFF310808() {
        return colorFF310808;
    }

    public static final long getColorFF84A1E6() {
        return colorFF84A1E6;
    }

    public static final long getColorFFDBE7FF() {
        return colorFFDBE7FF;
    }

    public static final long getColorFFFCABF7() {
        return colorFFFCABF7;
    }

    public static final long getColorFF45464F() {
        return colorFF45464F;
    }

    /**
     * Returns a value with alpha 0x1B over RGB 0x1B1F29, about 11 percent opacity.
     */
    public static final long getColor1B1B1F29() {
        return color1B1B1F29;
    }

    public static final long getColorFFDD4040_2() {
        return colorFFDD4040_2;
    }

    /**
     * Returns 0xFF3263CD packed, which is not the same as the getColorFF3263D6 values.
     */
    public static final long getColorFF3263CD() {
        return colorFF3263CD;
    }

    public static final long getColorFF6D2D6E() {
        return colorFF6D2D6E;
    }

    public static final long getColorFF5C5E67() {
        return colorFF5C5E67;
    }

    public static final long getColorFFE0E0E0() {
        return colorFFE0E0E0;
    }

    public static final long getColorFFFCEFEF() {
        return colorFFFCEFEF;
    }

    public static final long getColorFFF86969() {
        return colorFFF86969;
    }

    public static final long getColorFFFEFBFF_2() {
        return colorFFFEFBFF_2;
    }

    public static final long getColorFF757680() {
        return colorFF757680;
    }

    /**
     * Last getter; returns the same long as getColorFFF5F6F7, since both fields use 4294309623L
     * (0xFFF5F6F7).
     */
    public static final long getColorFFF5F6F7_2() {
        return colorFFF5F6F7_2;
    }
}
