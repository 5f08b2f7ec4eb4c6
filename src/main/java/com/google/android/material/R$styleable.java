/*
 * Holds constant tables and no methods: int arrays of large literal integers, each built by its
 * own inline initializer, and several hundred int fields, each given a small value from 0 to 73 in
 * one static block. Nothing is computed; every value is written out, so any change is an edit to a
 * literal. Within the arrays, values from two bands appear: a low band of about sixteen million
 * and a high band of about two billion, and where an array has both, the low-band values come
 * first. The same value often recurs across arrays and across fields, so a value alone never tells
 * which entry or field it came from.
 */
package com.google.android.material;

/**
 * Abstract with no abstract methods and no declared constructor, so `new R$styleable()` does not
 * compile. Every member is static, so no instance is ever needed to reach the data.
 */
public abstract class R$styleable {
  /**
   * Every int field from here down is a blank final: it has no initializer here and gets its value
   * exactly once in the static block, and the compiler rejects the class if any is left unassigned
   * or assigned twice. Because the value does not come from a constant expression at the
   * declaration, none of these is a compile-time constant. Other classes therefore read it at run
   * time rather than copying the number into their own bytecode, so an edit here reaches them
   * without recompiling them. It also means none can serve as a `case` label in a `switch`.
   */
  public static final int A;
  public static final int A0;
  public static final int A1;
  public static final int A3;
  public static final int A4;
  public static final int A5;
  public static final int A6;
  public static final int A7;
  public static final int A8;
  public static final int B;
  public static final int B0;
  public static final int B1;
  public static final int B2;
  public static final int B3;
  public static final int B4;
  public static final int B5;
  public static final int B6;
  public static final int B7;
  public static final int B8;
  public static final int C;
  public static final int C0;
  public static final int C1;
  public static final int C2;
  public static final int C3;
  public static final int C4;
  public static final int C5;
  public static final int C6;
  public static final int C7;
  public static final int C8;
  public static final int D;
  public static final int D0;
  public static final int D1;
  public static final int D2;
  public static final int D3;
  public static final int D5;
  public static final int D6;
  public static final int D8;
  public static final int E;
  public static final int E0;
  public static final int E1;
  public static final int E3;
  public static final int E5;
  public static final int E7;
  public static final int E8;
  public static final int F;
  public static final int F0;
  public static final int F3;
  public static final int F5;
  public static final int F8;
  public static final int G;
  public static final int G0;
  public static final int G1;
  public static final int G3;
  public static final int G4;
  public static final int G5;
  public static final int G7;
  public static final int G8;
  public static final int H;
  public static final int H0;
  public static final int H1;
  public static final int H4;
  public static final int H7;
  public static final int H8;
  public static final int I;
  public static final int I1;
  public static final int I3;
  public static final int I7;
  public static final int I8;
  public static final int J;
  public static final int J1;
  public static final int J3;
  public static final int J4;
  public static final int J7;
  public static final int J8;
  public static final int K;
  public static final int K1;
  public static final int K3;
  public static final int K4;
  public static final int K7;
  public static final int K8;
  public static final int L;
  public static final int L0;
  public static final int L1;
  public static final int L3;
  public static final int L6;
  public static final int L7;
  public static final int L8;
  public static final int M;
  public static final int M1;
  public static final int M7;
  public static final int M8;
  public static final int N;
  public static final int N0;
  public static final int N3;
  public static final int N4;
  public static final int N7;
  public static final int N8;
  public static final int O;
  public static final int O3;
  public static final int O4;
  public static final int O6;
  public static final int O7;
  public static final int O8;
  public static final int P;
  public static final int P1;
  public static final int P3;
  public static final int P4;
  public static final int P5;
  public static final int P6;
  public static final int P7;
  public static final int P8;
  public static final int Q;
  public static final int Q0;
  public static final int Q1;
  public static final int Q3;
  public static final int Q6;
  public static final int Q7;
  public static final int Q8;
  public static final int R;
  public static final int R0;
  public static final int R3;
  public static final int R4;
  public static final int R6;
  public static final int R7;
  public static final int R8;
  public static final int S;
  public static final int S0;
  public static final int S1;
  public static final int S3;
  public static final int S4;
  public static final int S6;
  public static final int S7;
  public static final int S8;
  public static final int T;
  public static final int T0;
  public static final int T1;
  public static final int T2;
  public static final int T3;
  public static final int T4;
  public static final int T5;
  public static final int T6;
  public static final int T7;
  public static final int T8;
  public static final int U;
  public static final int U0;
  public static final int U1;
  public static final int U2;
  public static final int U3;
  public static final int U6;
  public static final int U7;
  public static final int U8;
  public static final int V0;
  public static final int V2;
  public static final int V3;
  public static final int V6;
  public static final int V7;
  public static final int V8;
  public static final int W;
  public static final int W0;
  public static final int W4;
  public static final int W5;
  public static final int W6;
  public static final int W7;
  public static final int W8;
  public static final int X;
  public static final int X0;
  public static final int X3;
  public static final int X4;
  public static final int X6;
  public static final int X7;
  public static final int X8;
  public static final int Y;
  public static final int Y0;
  public static final int Y2;
  public static final int Y3;
  public static final int Y4;
  public static final int Y6;
  public static final int Y7;
  public static final int Y8;
  public static final int Z;
  public static final int Z0;
  public static final int Z2;
  public static final int Z3;
  public static final int Z4;
  public static final int Z6;
  public static final int Z7;
  public static final int Z8;
  /**
   * Java names are case-sensitive, so `a0` and `A0` are two separate fields: the static block
   * gives `a0` the value 5 and `A0` the value 15. Renaming or reordering by letter case alone
   * would silently swap values.
   */
  public static final int a0;
  public static final int a1;
  public static final int a3;
  public static final int a4;
  public static final int a5;
  public static final int a6;
  public static final int a7;
  public static final int a8;
  public static final int b0;
  public static final int b1;
  public static final int b3;
  public static final int b4;
  public static final int b6;
  public static final int b7;
  public static final int b8;
  public static final int b9;
  public static final int c0;
  public static final int c1;
  public static final int c3;
  public static final int c4;
  public static final int c6;
  public static final int c7;
  public static final int c8;
  public static final int c9;
  public static final int d0;
  public static final int d1;
  public static final int d4;
  public static final int d6;
  public static final int d7;
  public static final int d8;
  public static final int d9;
  public static final int e0;
  public static final int e1;
  public static final int e4;
  public static final int e6;
  public static final int e7;
  public static final int e8;
  public static final int f1;
  public static final int f3;
  public static final int f4;
  public static final int f6;
  public static final int f7;
  public static final int f8;
  public static final int g1;
  public static final int g3;
  public static final int g4;
  public static final int g6;
  public static final int g7;
  public static final int g8;
  public static final int h0;
  public static final int h1;
  public static final int h3;
  public static final int h6;
  public static final int h7;
  public static final int h8;
  public static final int i0;
  public static final int i1;
  public static final int i3;
  public static final int i4;
  public static final int i6;
  public static final int i7;
  public static final int i8;
  public static final int j0;
  public static final int j1;
  public static final int j2;
  public static final int j3;
  public static final int j4;
  public static final int j6;
  public static final int j7;
  public static final int j8;
  public static final int k1;
  public static final int k2;
  public static final int k3;
  public static final int k4;
  public static final int k7;
  public static final int k8;
  public static final int l0;
  public static final int l1;
  public static final int l2;
  public static final int l3;
  public static final int l4;
  public static final int l5;
  public static final int l7;
  public static final int l8;
  public static final int m0;
  public static final int m1;
  public static final int m2;
  public static final int m4;
  public static final int m5;
  public static final int m6;
  public static final int m7;
  public static final int m8;
  public static final int n0;
  public static final int n1;
  public static final int n2;
  public static final int n3;
  public static final int n4;
  public static final int n5;
  public static final int n6;
  public static final int n7;
  public static final int n8;
  public static final int o0;
  public static final int o1;
  public static final int o2;
  public static final int o3;
  public static final int o4;
  public static final int o5;
  public static final int o6;
  public static final int o7;
  public static final int o8;
  public static final int p0;
  public static final int p1;
  public static final int p3;
  public static final int p4;
  public static final int p5;
  public static final int p6;
  public static final int p8;
  public static final int q0;
  public static final int q1;
  public static final int q2;
  public static final int q3;
  public static final int q4;
  public static final int q6;
  public static final int q7;
  public static final int q8;
  public static final int r0;
  public static final int r1;
  public static final int r2;
  public static final int r3;
  public static final int r4;
  public static final int r5;
  public static final int r7;
  public static final int r8;
  public static final int s0;
  public static final int s1;
  public static final int s3;
  public static final int s5;
  public static final int s7;
  public static final int s8;
  public static final int t0;
  public static final int t1;
  public static final int t3;
  public static final int t4;
  public static final int t5;
  public static final int t7;
  public static final int t8;
  /**
   * The six single-letter lowercase fields `u` through `z` are given 0, 1, 2, 3, 4 and 5 in the
   * static block. Those values overlap many other fields, for example `u6`, `w2` and `q7`, which
   * also get 0.
   */
  public static final int u;
  public static final int u0;
  public static final int u1;
  public static final int u2;
  public static final int u3;
  public static final int u4;
  public static final int u5;
  public static final int u6;
  public static final int u7;
  public static final int u8;
  public static final int v;
  public static final int v0;
  public static final int v1;
  public static final int v3;
  public static final int v4;
  public static final int v5;
  public static final int v6;
  public static final int v7;
  public static final int v8;
  public static final int w;
  public static final int w0;
  public static final int w1;
  public static final int w2;
  public static final int w3;
  public static final int w4;
  public static final int w5;
  public static final int w6;
  public static final int w7;
  public static final int w8;
  public static final int x;
  public static final int x0;
  public static final int x1;
  public static final int x2;
  public static final int x3;
  public static final int x4;
  public static final int x5;
  public static final int x6;
  public static final int x7;
  public static final int x8;
  public static final int y;
  public static final int y0;
  public static final int y1;
  public static final int y3;
  public static final int y4;
  public static final int y5;
  public static final int y6;
  public static final int y7;
  public static final int y8;
  public static final int z;
  public static final int z0;
  public static final int z1;
  public static final int z3;
  public static final int z4;
  public static final int z5;
  public static final int z6;
  public static final int z7;
  public static final int z8;

  /**
   * Holds 29 high-band values in strictly ascending order. Five of the six values in `e` also
   * appear here (2130968657, 2130968665, 2130969180, 2130969801 and 2130969961). The sixth,
   * 2130968831, does not. The run 2130968916 to 2130968921 is shared with `e9`.
   */
  public static final int[] a = new int[] { 
      2130968657, 2130968665, 2130968666, 2130968916, 2130968917, 2130968918, 2130968919, 2130968920, 
      2130968921, 2130968964, 2130968989, 2130968990, 2130969022, 2130969180, 2130969188, 2130969196, 
      2130969197, 2130969201, 2130969221, 2130969244, 2130969375, 2130969556, 2130969620, 2130969630, 
      2130969631, 2130969797, 2130969801, 2130969947, 2130969961 };
  
  /**
   * A one-element array. Its single value, 16842931, is also the first element of `e2`, `R2` and
   * `I5`, so the same number is reachable at index 0 of four different arrays.
   */
  public static final int[] b = new int[] { 16842931 };
  
  /**
   * A one-element array whose value, 16843071, also appears in `K0` (at index 0) and inside `Z1`,
   * `c2`, `F7` and `f9`.
   */
  public static final int[] c = new int[] { 16843071 };
  
  /**
   * A zero-length array. Reading any index, including 0, throws `ArrayIndexOutOfBoundsException`,
   * and a loop over it runs zero times.
   */
  public static final int[] d = new int[0];
  
  /**
   * Six ascending high-band values. Every one except 2130968831 also appears in `a`, so the two
   * arrays overlap without either containing the other.
   */
  public static final int[] e = new int[] { 
      2130968657, 2130968665, 2130968831, 2130969180, 2130969801, 2130969961 };
  
  public static final int[] f = new int[] { 2130969054, 2130969228 };
  
  /**
   * One low-band value followed by seven high-band ones. That low value, 16842994, is also in `M6`
   * (index 1) and `m9` (index 1).
   */
  public static final int[] g = new int[] { 
      16842994, 2130968744, 2130968747, 2130969364, 2130969365, 2130969551, 2130969719, 2130969739 };
  
  /**
   * Six low-band values, identical element for element to `G6`. They are still two separate array
   * objects: `h == G6` is false while `java.util.Arrays.equals(h, G6)` is true. Writing into one
   * leaves the other unchanged.
   */
  public static final int[] h = new int[] { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
  
  /**
   * Its second value, 16843161, is also the first value of `j` and the only value of `H6`. That
   * one number sits at index 1 here but at index 0 in the other two.
   */
  public static final int[] i = new int[] { 16842960, 16843161 };
  
  public static final int[] j = new int[] { 16843161, 16843849, 16843850, 16843851 };
  
  public static final int[] k = new int[] { 
      16842964, 16843919, 16844096, 2130969022, 2130969055, 2130969353, 2130969354, 2130969355, 
      2130969786 };
  
  public static final int[] l = new int[] { 2130969777, 2130969778, 2130969782, 2130969783 };
  
  /**
   * Three consecutive integers, 2130969345 to 2130969347. Each is still written out, so inserting
   * a value in the middle means editing the literal list and shifting every later position.
   */
  public static final int[] m = new int[] { 2130969345, 2130969346, 2130969347 };
  
  /**
   * A second zero-length array. It has the same contents as `d` but is a separate object, so `n ==
   * d` is false.
   */
  public static final int[] n = new int[0];
  
  public static final int[] o = new int[] { 16843033, 2130969761, 2130969944, 2130969945 };
  
  public static final int[] p = new int[] { 16843074, 2130969937, 2130969938, 2130969939 };
  
  /**
   * Seven low-band values in ascending order. Its first element, 16842804, also begins `r`, `P0`,
   * `Q4`, `X5`, `Y5`, `a9` and `f9`, so index 0 holds the same number in all eight arrays.
   */
  public static final int[] q = new int[] { 
      16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };
  
  /**
   * One low-band value, then twenty-one high-band ones, 22 in all. Its last four values,
   * 2130969139, 2130969149, 2130969847 and 2130969902, are also the last four of `p7`, in the same
   * order. It also holds 2130969357, which ends both `M4` and `Q4`.
   */
  public static final int[] r = new int[] { 
      16842804, 2130968649, 2130968650, 2130968651, 2130968652, 2130968653, 2130969002, 2130969003, 
      2130969004, 2130969005, 2130969007, 2130969008, 2130969009, 2130969010, 2130969026, 2130969102, 
      2130969139, 2130969149, 2130969273, 2130969357, 2130969847, 2130969902 };
  
  /**
   * By far the longest list, more than 120 entries. It opens with two low-band values and then a
   * run from 2130968579 to 2130968591 that skips 2130968592. That skipped value is present instead
   * in `c5`. Such gaps show the list is not generated from ranges: each value is listed on its
   * own.
   */
  public static final int[] s = new int[] { 
      16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 
      2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593, 
      2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 
      2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 
      2130968610, 2130968611, 2130968617, 2130968622, 2130968623, 2130968624, 2130968625, 2130968647, 
      2130968716, 2130968736, 2130968737, 2130968738, 2130968739, 2130968740, 2130968749, 2130968750, 
      2130968777, 2130968788, 2130968844, 2130968845, 2130968846, 2130968848, 2130968849, 2130968850, 
      2130968851, 2130968876, 2130968878, 2130968900, 2130968931, 2130968986, 2130968987, 2130968988, 
      2130968992, 2130968997, 2130969015, 2130969016, 2130969019, 2130969020, 2130969021, 2130969196, 
      2130969214, 2130969360, 2130969361, 2130969362, 2130969363, 2130969366, 2130969367, 2130969368, 
      2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969586, 2130969587, 
      2130969588, 2130969619, 2130969621, 2130969640, 2130969643, 2130969644, 2130969645, 2130969688, 
      2130969691, 2130969693, 2130969694, 2130969749, 2130969750, 2130969811, 2130969870, 2130969872, 
      2130969873, 2130969874, 2130969876, 2130969877, 2130969878, 2130969879, 2130969890, 2130969891, 
      2130969964, 2130969965, 2130969967, 2130969968, 2130970028, 2130970043, 2130970044, 2130970045, 
      2130970046, 2130970047, 2130970048, 2130970049, 2130970050, 2130970051, 2130970052 };
  
  /**
   * Twenty-seven high-band values and no low-band ones. It ends with the adjacent pair 2130970026
   * and 2130970027.
   */
  public static final int[] t = new int[] { 
      2130968645, 2130968658, 2130968669, 2130968670, 2130968671, 2130968672, 2130968673, 2130968675, 
      2130968676, 2130968677, 2130968678, 2130968679, 2130968680, 2130968681, 2130968682, 2130968683, 
      2130968684, 2130968685, 2130969198, 2130969199, 2130969272, 2130969457, 2130969461, 2130969564, 
      2130969566, 2130970026, 2130970027 };
  
  /**
   * Ten values: 16843065, then nine high-band values ascending to 2130969987.
   */
  public static final int[] V = new int[] { 
      16843065, 2130969185, 2130969222, 2130969227, 2130969492, 2130969711, 2130969713, 2130969977, 
      2130969980, 2130969987 };
  
  /**
   * Seventeen high-band values. Its middle holds the consecutive run 2130969073 to 2130969079.
   */
  public static final int[] f0 = new int[] { 
      2130968621, 2130968667, 2130969022, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 
      2130969078, 2130969079, 2130969189, 2130969487, 2130969555, 2130969578, 2130969580, 2130969581, 
      2130969655 };
  
  public static final int[] g0 = new int[] { 16843072, 2130968906, 2130969238, 2130969698, 2130969706 };
  
  /**
   * Twenty-four values. The first five (16843039, 16843040, 16843840, 2130968667, 2130968702) are
   * also the first five of `l6`. Both arrays also hold the pair 2130969698, 2130969706.
   */
  public static final int[] k0 = new int[] { 
      16843039, 16843040, 16843840, 2130968667, 2130968702, 2130968703, 2130968704, 2130968705, 
      2130968706, 2130968708, 2130968709, 2130968710, 2130968711, 2130969159, 2130969404, 2130969405, 
      2130969406, 2130969578, 2130969580, 2130969581, 2130969585, 2130969698, 2130969706, 2130969710 };
  
  public static final int[] I0 = new int[] { 2130968626 };
  
  public static final int[] J0 = new int[] { 2130969639, 2130969709 };
  
  /**
   * Two low-band values, then eleven high-band ones. Between 2130968922 and 2130968928 it lists
   * only 922, 923, 925, 926 and 928, while `k6` lists the full run 922 to 928, so the two arrays
   * put the shared values at different positions.
   */
  public static final int[] K0 = new int[] { 
      16843071, 16843072, 2130968753, 2130968754, 2130968755, 2130968757, 2130968758, 2130968759, 
      2130968922, 2130968923, 2130968925, 2130968926, 2130968928 };
  
  /**
   * Eleven consecutive integers, 2130968761 to 2130968771, with no gaps. Position p holds
   * 2130968761 + p, for example position 10 holds 2130968771.
   */
  public static final int[] M0 = new int[] { 
      2130968761, 2130968762, 2130968763, 2130968764, 2130968765, 2130968766, 2130968767, 2130968768, 
      2130968769, 2130968770, 2130968771 };
  
  public static final int[] O0 = new int[] { 16843016, 2130968774, 2130968775, 2130968776 };
  
  /**
   * Forty-two values: seven low-band ones, starting with 16842804 as `q` does, then thirty-five
   * high-band ones. It ends with the pair 2130969698, 2130969706 shared by many arrays, followed
   * by three more values.
   */
  public static final int[] P0 = new int[] { 
      16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968780, 2130968781, 
      2130968785, 2130968786, 2130968789, 2130968790, 2130968791, 2130968793, 2130968794, 2130968795, 
      2130968796, 2130968797, 2130968798, 2130968799, 2130968804, 2130968805, 2130968806, 2130968808, 
      2130968824, 2130968825, 2130968826, 2130968827, 2130968828, 2130968829, 2130968830, 2130969041, 
      2130969186, 2130969202, 2130969206, 2130969668, 2130969698, 2130969706, 2130969716, 2130969892, 
      2130969907 };
  
  /**
   * Seven high-band values. It contains 2130969695 and 2130969741, which are also the last two
   * elements of `H3`, at different positions.
   */
  public static final int[] F1 = new int[] { 
      2130968779, 2130968800, 2130968801, 2130968802, 2130969695, 2130969740, 2130969741 };
  
  /**
   * Three values, 2130969223, 2130969225 and 2130969226, with 2130969224 absent. That missing
   * value appears in `S2`.
   */
  public static final int[] N1 = new int[] { 2130969223, 2130969225, 2130969226 };
  
  public static final int[] O1 = new int[] { 2130968820, 2130968823 };
  
  /**
   * Three values. The middle one, 2130969435, is also the only value of `O5`, so it is index 1
   * here and index 0 there.
   */
  public static final int[] R1 = new int[] { 2130968821, 2130969435, 2130969696 };
  
  /**
   * Twenty-four high-band values, including the consecutive run 2130969057 to 2130969064.
   */
  public static final int[] V1 = new int[] { 
      2130968835, 2130968836, 2130968837, 2130968929, 2130969057, 2130969058, 2130969059, 2130969060, 
      2130969061, 2130969062, 2130969063, 2130969064, 2130969072, 2130969151, 2130969460, 2130969676, 
      2130969678, 2130969787, 2130969947, 2130969949, 2130969950, 2130969957, 2130969960, 2130969963 };
  
  public static final int[] W1 = new int[] { 2130969283, 2130969284 };
  
  /**
   * Three low-band values, then two high-band ones. Its first value, 16843173, is also the first
   * value of `H2` and the third value of `k5`.
   */
  public static final int[] X1 = new int[] { 16843173, 16843551, 16844359, 2130968627, 2130969268 };
  
  /**
   * Four values. Its first two, 16843015 and 2130968741, also begin `s4`, and its third,
   * 2130968751, is also in `s4` and begins `F4`.
   */
  public static final int[] Y1 = new int[] { 16843015, 2130968741, 2130968751, 2130968752 };
  
  /**
   * Over a hundred values, opening with 16842948 as `a2`, `c2` and `P2` do. It holds the long run
   * from 2130969285 to 2130969330, then jumps to 2130969332. The skipped 2130969331 is instead one
   * of the values of `e2`.
   */
  public static final int[] Z1 = new int[] { 
      16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 
      16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 
      16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968631, 2130968634, 
      2130968697, 2130968698, 2130968699, 2130968773, 2130968911, 2130968912, 2130969001, 2130969119, 
      2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 
      2130969128, 2130969129, 2130969130, 2130969131, 2130969133, 2130969134, 2130969135, 2130969136, 
      2130969137, 2130969176, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 
      2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 
      2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 
      2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 
      2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 
      2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 
      2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 
      2130969340, 2130969343, 2130969348, 2130969545, 2130969546, 2130969594, 2130969602, 2130969612, 
      2130969634, 2130969635, 2130969636, 2130969990, 2130969992, 2130969994, 2130970033 };
  
  /**
   * Shares its opening value and most of the 2130969285 to 2130969340 run with `Z1`. It also holds
   * 2130969344, which `Z1` lacks, so matching positions between the two arrays drift apart after
   * the first differing value.
   */
  public static final int[] a2 = new int[] { 
      16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 
      16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 
      16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968697, 2130968698, 2130968699, 
      2130968773, 2130968812, 2130968813, 2130968814, 2130968815, 2130968816, 2130968908, 2130968911, 
      2130968912, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 
      2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969133, 2130969134, 
      2130969135, 2130969136, 2130969137, 2130969176, 2130969277, 2130969285, 2130969286, 2130969287, 
      2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 
      2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 
      2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 
      2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 
      2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 
      2130969328, 2130969329, 2130969330, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 
      2130969337, 2130969338, 2130969339, 2130969340, 2130969343, 2130969344, 2130969348 };
  
  public static final int[] b2 = new int[] { 2130968914, 2130969607 };
  
  /**
   * Close to `Z1` but not equal. Within the shared high run it omits 2130969303 and 2130969326, so
   * every element after each omission sits one position earlier than the same value would if the
   * run were unbroken.
   */
  public static final int[] c2 = new int[] { 
      16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 
      16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 
      16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 
      2130968631, 2130968634, 2130968697, 2130968698, 2130968699, 2130968773, 2130968907, 2130968911, 
      2130968912, 2130968984, 2130969001, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 
      2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 
      2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969176, 2130969285, 2130969286, 
      2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 
      2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 
      2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 
      2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 
      2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969327, 2130969328, 
      2130969329, 2130969330, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 
      2130969338, 2130969339, 2130969340, 2130969343, 2130969348, 2130969545, 2130969546, 2130969594, 
      2130969602, 2130969612, 2130969636, 2130969775, 2130969992, 2130969994 };
  
  /**
   * Two high-band values, 2130969267 and 2130969785.
   */
  public static final int[] d2 = new int[] { 2130969267, 2130969785 };
  
  /**
   * Seven values. It begins with 16842931, the only value of `b`, and holds 2130969331, the value
   * that the long runs in `Z1`, `a2` and `c2` skip.
   */
  public static final int[] e2 = new int[] { 
      16842931, 2130969280, 2130969281, 2130969282, 2130969331, 2130969341, 2130969342 };
  
  /**
   * Eleven values, with a run from 2130968958 to 2130968963 that skips 2130968964 before going on
   * to 2130968965. The skipped value appears in `a`.
   */
  public static final int[] f2 = new int[] { 
      2130968644, 2130968958, 2130968959, 2130968960, 2130968961, 2130968962, 2130968963, 2130968965, 
      2130968966, 2130968967, 2130969489 };
  
  public static final int[] g2 = new int[] { 
      2130968641, 2130968642, 2130968686, 2130968843, 2130969006, 2130969158, 2130969748, 2130969913 };
  
  /**
   * A single value, 2130969022. The same number appears in at least ten other arrays here, among
   * them `a`, `k`, `f0`, `i2`, `s2`, `m3`, `q5`, `I5`, `X5` and `t6`.
   */
  public static final int[] h2 = new int[] { 2130969022 };
  
  public static final int[] i2 = new int[] { 
      2130968834, 2130969022, 2130969065, 2130969066, 2130969186, 2130969716, 2130969729 };
  
  public static final int[] p2 = new int[] { 2130968700, 2130968701 };
  
  /**
   * Seventeen values. Its first element, 16842766, also begins `H3` and `r6`.
   */
  public static final int[] s2 = new int[] { 
      16842766, 2130968667, 2130968668, 2130968715, 2130969022, 2130969041, 2130969080, 2130969081, 
      2130969186, 2130969200, 2130969459, 2130969627, 2130969668, 2130969698, 2130969706, 2130969716, 
      2130970020 };
  
  /**
   * A single value, 2130968700, which is also index 0 of `p2`. `p2` differs only by one more
   * element, 2130968701.
   */
  public static final int[] t2 = new int[] { 2130968700 };
  
  public static final int[] v2 = new int[] { 2130969255, 2130969358 };
  
  /**
   * Eight consecutive integers, 2130969140 to 2130969147, so position p holds 2130969140 + p.
   */
  public static final int[] y2 = new int[] { 
      2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147 };
  
  /**
   * Five low-band values, then five high-band ones. It contains 2130969149, which also appears in
   * `r` and `p7`.
   */
  public static final int[] z2 = new int[] { 
      16844082, 16844083, 16844095, 16844143, 16844144, 2130969138, 2130969148, 2130969149, 2130969150, 
      2130970000 };
  
  public static final int[] A2 = new int[] { 16843017, 16843264, 2130969153 };
  
  /**
   * Three low-band values.
   */
  public static final int[] E2 = new int[] { 16842755, 16842960, 16842961 };
  
  /**
   * Equals `E2` with its middle element removed. Index 1 therefore holds 16842961 here but
   * 16842960 in `E2`, so a position valid in one does not pick the same value in the other.
   */
  public static final int[] F2 = new int[] { 16842755, 16842961 };
  
  /**
   * Twelve values, all low-band, ascending from 16843165 to 16844051.
   */
  public static final int[] G2 = new int[] { 
      16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 
      16844049, 16844050, 16844051 };
  
  public static final int[] H2 = new int[] { 16843173, 16844052 };
  
  /**
   * Fourteen high-band values, ending with 2130970036.
   */
  public static final int[] I2 = new int[] { 
      2130968629, 2130968712, 2130968734, 2130968930, 2130968953, 2130969215, 2130969216, 2130969217, 
      2130969218, 2130969576, 2130969670, 2130969671, 2130969673, 2130970036 };
  
  /**
   * Eight values. Its first three, 2130969404 to 2130969406, also appear in `k0`, as do
   * 2130969578, 2130969580, 2130969581 and 2130969585.
   */
  public static final int[] J2 = new int[] { 
      2130969404, 2130969405, 2130969406, 2130969578, 2130969580, 2130969581, 2130969583, 2130969585 };
  
  /**
   * Nineteen values. Unlike `L2` and `N2`, it keeps 16843552 and 16843553, so from index 1 on its
   * positions do not line up with theirs.
   */
  public static final int[] K2 = new int[] { 
      16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 
      16843560, 16843770, 16843840, 2130968957, 2130969154, 2130969545, 2130969547, 2130969990, 2130969992, 
      2130969994 };
  
  /**
   * Twenty-one values, the same as `N2` for the first sixteen positions. They differ only in the
   * last five: here 2130970038 to 2130970042, in `N2` 2130970037 to 2130970041. For example, index
   * 16 reads 2130970038 here and 2130970037 there.
   */
  public static final int[] L2 = new int[] { 
      16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 
      16843840, 2130968957, 2130969154, 2130969545, 2130969547, 2130969992, 2130969994, 2130970038, 
      2130970039, 2130970040, 2130970041, 2130970042 };
  
  /**
   * Twelve high-band values, including the run 2130969597 to 2130969600.
   */
  public static final int[] M2 = new int[] { 
      2130968957, 2130969001, 2130969154, 2130969265, 2130969547, 2130969594, 2130969597, 2130969598, 
      2130969599, 2130969600, 2130969742, 2130969992 };
  
  /**
   * Pairs with `L2` as noted there. The tail is shifted down by one, starting at 2130970037 and
   * ending at 2130970041.
   */
  public static final int[] N2 = new int[] { 
      16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 
      16843840, 2130968957, 2130969154, 2130969545, 2130969547, 2130969992, 2130969994, 2130970037, 
      2130970038, 2130970039, 2130970040, 2130970041 };
  
  /**
   * Thirteen high-band values, ending with the run 2130970030 to 2130970032.
   */
  public static final int[] O2 = new int[] { 
      2130969154, 2130969547, 2130969548, 2130969549, 2130969567, 2130969569, 2130969570, 2130969996, 
      2130969997, 2130969998, 2130970030, 2130970031, 2130970032 };
  
  /**
   * Opens with 16842948 like `Z1` and holds much of the same high run. It skips 2130969319, going
   * from 2130969318 straight to 2130969320, and that missing value is present in `N5`.
   */
  public static final int[] P2 = new int[] { 
      16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 
      2130968697, 2130968698, 2130968699, 2130968773, 2130968911, 2130968912, 2130969176, 2130969285, 
      2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 
      2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 
      2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 
      2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 
      2130969318, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 
      2130969327, 2130969328, 2130969329, 2130969330, 2130969332, 2130969333, 2130969334, 2130969335, 
      2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969343, 2130969348, 2130969458, 
      2130969464, 2130969491, 2130969495 };
  
  /**
   * Nine values: five low-band, then four high-band.
   */
  public static final int[] Q2 = new int[] { 
      16842927, 16842948, 16843046, 16843047, 16843048, 2130968990, 2130968995, 2130969485, 2130969714 };
  
  /**
   * Four low-band values, opening with 16842931, the only value of `b`.
   */
  public static final int[] R2 = new int[] { 16842931, 16842996, 16842997, 16843137 };
  
  public static final int[] S2 = new int[] { 2130969220, 2130969224, 2130969986 };
  
  public static final int[] W2 = new int[] { 16843436, 16843437 };
  
  /**
   * Five values, with 2130968660 to 2130968663 consecutive before 2130968667.
   */
  public static final int[] X2 = new int[] { 2130968660, 2130968661, 2130968662, 2130968663, 2130968667 };
  
  /**
   * Six consecutive integers, 2130969407 to 2130969412.
   */
  public static final int[] d3 = new int[] { 
      2130969407, 2130969408, 2130969409, 2130969410, 2130969411, 2130969412 };
  
  public static final int[] e3 = new int[] { 
      16843296, 16843916, 2130969014, 2130969735, 2130969736, 2130969737, 2130969738 };
  
  /**
   * Twenty-two values. It contains 2130968940, the value that `Z5` skips in its otherwise unbroken
   * run.
   */
  public static final int[] m3 = new int[] { 
      16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968667, 2130968668, 2130968940, 
      2130969022, 2130969201, 2130969203, 2130969204, 2130969205, 2130969207, 2130969208, 2130969668, 
      2130969698, 2130969706, 2130969789, 2130969790, 2130969962 };
  
  /**
   * Four values. The last two, 2130969695 and 2130969741, are also in `F1`.
   */
  public static final int[] H3 = new int[] { 16842766, 2130968778, 2130969695, 2130969741 };
  
  public static final int[] M3 = new int[] { 
      16843277, 2130968667, 2130968971, 2130968972, 2130968973, 2130968974, 2130969561, 2130969642, 
      2130970053, 2130970054, 2130970055 };
  
  public static final int[] W3 = new int[] { 
      16843191, 16843192, 16843193, 16843194, 2130969236, 2130969248, 2130969249, 2130969256, 
      2130969257, 2130969262 };
  
  /**
   * Thirteen values: one low-band value, 16843237, then twelve high-band ones.
   */
  public static final int[] h4 = new int[] { 
      16843237, 2130968756, 2130968780, 2130968782, 2130968783, 2130968784, 2130968785, 2130969668, 
      2130969698, 2130969706, 2130969779, 2130969789, 2130969790 };
  
  /**
   * Eleven values, sharing 16843015, 2130968741 and 2130968751 with `Y1`. It ends with 2130970022,
   * the only value of `K6` and the last value of `F4`.
   */
  public static final int[] s4 = new int[] { 
      16843015, 2130968741, 2130968743, 2130968745, 2130968746, 2130968751, 2130968772, 2130968787, 
      2130969043, 2130969050, 2130970022 };
  
  public static final int[] D4 = new int[] { 2130969780, 2130969781 };
  
  public static final int[] E4 = new int[] { 2130968991, 2130968993, 2130968994, 2130968996, 2130969274 };
  
  public static final int[] F4 = new int[] { 2130968751, 2130970022 };
  
  /**
   * Holds just the pair 2130969698, 2130969706. The same two values, adjacent and in this order,
   * also appear in `g0`, `k0`, `P0`, `s2`, `m3`, `h4`, `H5`, `I5`, `k6`, `l6`, `t6` and `F7`.
   */
  public static final int[] I4 = new int[] { 2130969698, 2130969706 };
  
  public static final int[] L4 = new int[] { 
      2130969917, 2130969918, 2130969919, 2130969920, 2130969981, 2130969982, 2130969983 };
  
  /**
   * Three values. Only index 0 differs from `Q4`: 16843958 here, 16842804 there. Indexes 1 and 2
   * hold the same 16844159 and 2130969357 in both.
   */
  public static final int[] M4 = new int[] { 16843958, 16844159, 2130969357 };
  
  public static final int[] Q4 = new int[] { 16842804, 16844159, 2130969357 };
  
  public static final int[] U4 = new int[] { 2130968667, 2130968822, 2130969266 };
  
  public static final int[] V4 = new int[] { 2130969376, 2130969378, 2130969555, 2130969798, 2130969948 };
  
  /**
   * Six low-band values. `c5` holds the first five of them too, but not 16843232, and it puts
   * extra values between them.
   */
  public static final int[] b5 = new int[] { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
  
  /**
   * Twenty-three values: thirteen low-band, then ten high-band. Its high-band part starts with
   * 2130968592, the value missing from `s`'s leading run.
   */
  public static final int[] c5 = new int[] { 
      16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 
      16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968628, 2130968915, 
      2130969207, 2130969208, 2130969565, 2130969712, 2130969970 };
  
  public static final int[] d5 = new int[] { 
      16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969626, 2130969791 };
  
  /**
   * Six consecutive integers, 2130969498 to 2130969503.
   */
  public static final int[] e5 = new int[] { 
      2130969498, 2130969499, 2130969500, 2130969501, 2130969502, 2130969503 };
  
  public static final int[] f5 = new int[] { 
      2130968631, 2130968634, 2130969001, 2130969544, 2130969546, 2130969594, 2130969634, 2130969635, 
      2130969636, 2130969992 };
  
  public static final int[] g5 = new int[] { 2130969568, 2130969571 };
  
  public static final int[] h5 = new int[] { 
      2130968638, 2130968954, 2130969277, 2130969505, 2130969545, 2130969717 };
  
  public static final int[] i5 = new int[] { 2130968975, 2130969278 };
  
  /**
   * Three consecutive integers, 2130969844 to 2130969846.
   */
  public static final int[] j5 = new int[] { 2130969844, 2130969845, 2130969846 };
  
  public static final int[] k5 = new int[] { 16843093, 16843097, 16843173, 2130969403, 2130969698 };
  
  public static final int[] q5 = new int[] { 
      2130968615, 2130968667, 2130969022, 2130969234, 2130969235, 2130969240, 2130969241, 2130969245, 
      2130969246, 2130969247, 2130969259, 2130969260, 2130969261, 2130969262, 2130969271, 2130969486 };
  
  public static final int[] H5 = new int[] { 
      2130969179, 2130969243, 2130969488, 2130969578, 2130969583, 2130969585, 2130969698, 2130969706 };
  
  /**
   * Thirty-six values: four low-band values, opening with 16842931, then thirty-two high-band
   * ones.
   */
  public static final int[] I5 = new int[] { 
      16842931, 16842964, 16842973, 16843039, 2130968718, 2130968993, 2130968994, 2130969012, 
      2130969022, 2130969179, 2130969235, 2130969237, 2130969239, 2130969240, 2130969241, 2130969242, 
      2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 
      2130969258, 2130969260, 2130969262, 2130969263, 2130969486, 2130969698, 2130969706, 2130969792, 
      2130969793, 2130969794, 2130969795, 2130969971 };
  
  public static final int[] J5 = new int[] { 2130968819, 2130969842 };
  
  /**
   * Nineteen high-band values, including the runs 2130969756 to 2130969760 and 2130969972 to
   * 2130969974.
   */
  public static final int[] K5 = new int[] { 
      2130968646, 2130968998, 2130968999, 2130969000, 2130969356, 2130969454, 2130969463, 2130969550, 
      2130969559, 2130969573, 2130969669, 2130969756, 2130969757, 2130969758, 2130969759, 2130969760, 
      2130969972, 2130969973, 2130969974 };
  
  public static final int[] L5 = new int[] { 16843126, 16843465, 2130969575 };
  
  public static final int[] M5 = new int[] { 2130969776 };
  
  public static final int[] N5 = new int[] { 16842972, 16843551, 2130969319, 2130969545, 2130970033 };
  
  public static final int[] O5 = new int[] { 2130969435 };
  
  public static final int[] Q5 = new int[] { 2130969493, 2130970025 };
  
  public static final int[] R5 = new int[] { 2130969577, 2130969584 };
  
  public static final int[] S5 = new int[] { 
      16842948, 16842987, 16842993, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 
      2130969279, 2130969662, 2130969747, 2130969762 };
  
  public static final int[] U5 = new int[] { 2130969229 };
  
  public static final int[] V5 = new int[] { 2130968707 };
  
  public static final int[] X5 = new int[] { 
      16842804, 16843087, 16843088, 2130968667, 2130968976, 2130968979, 2130969022, 2130969152, 
      2130969187, 2130969555, 2130969789, 2130969790, 2130969946 };
  
  public static final int[] Y5 = new int[] { 
      16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968632, 2130968633, 
      2130968648, 2130968656, 2130968667, 2130968824, 2130968905, 2130968978, 2130969161, 2130969179, 
      2130969187, 2130969209, 2130969276, 2130969637, 2130969638, 2130969684, 2130969685, 2130969687, 
      2130969796, 2130969807, 2130970021, 2130970034 };
  
  /**
   * Ten values from 2130968935 to 2130968945 with 2130968940 left out. That missing value is in
   * `m3`, so position 5 here holds 2130968941.
   */
  public static final int[] Z5 = new int[] { 
      2130968935, 2130968936, 2130968937, 2130968938, 2130968939, 2130968941, 2130968942, 2130968943, 
      2130968944, 2130968945 };
  
  /**
   * Eleven values. It opens with the unbroken run 2130968922 to 2130968928, which `K0` lists only
   * in part.
   */
  public static final int[] k6 = new int[] { 
      2130968922, 2130968923, 2130968924, 2130968925, 2130968926, 2130968927, 2130968928, 2130969698, 
      2130969706, 2130969789, 2130969790 };
  
  /**
   * Eight values, the first five matching the first five of `k0`, ending with the shared pair
   * 2130969698, 2130969706.
   */
  public static final int[] l6 = new int[] { 
      16843039, 16843040, 16843840, 2130968667, 2130968702, 2130968934, 2130969698, 2130969706 };
  
  /**
   * Thirty values: five low-band values, then twenty-five high-band ones ending with 2130969984 to
   * 2130969986. The last of these, 2130969986, is also the last value of `S2`.
   */
  public static final int[] r6 = new int[] { 
      16842766, 16842788, 16843078, 16843486, 16843487, 2130969177, 2130969178, 2130969269, 2130969270, 
      2130969494, 2130969914, 2130969915, 2130969916, 2130969921, 2130969922, 2130969923, 2130969927, 
      2130969928, 2130969934, 2130969935, 2130969936, 2130969940, 2130969941, 2130969942, 2130969977, 
      2130969978, 2130969979, 2130969984, 2130969985, 2130969986 };
  
  /**
   * Three consecutive integers, 2130969744 to 2130969746.
   */
  public static final int[] s6 = new int[] { 2130969744, 2130969745, 2130969746 };
  
  public static final int[] t6 = new int[] { 
      16843039, 2130968613, 2130968635, 2130968664, 2130968667, 2130968668, 2130969022, 2130969455, 
      2130969698, 2130969706 };
  
  public static final int[] E6 = new int[] { 16842930, 16843126, 16843131, 16843362, 2130969620 };
  
  public static final int[] F6 = new int[] { 16842960, 2130968913 };
  
  /**
   * Same six values in the same order as `h`, but a distinct array object, so identity checks tell
   * them apart even though element comparison does not.
   */
  public static final int[] G6 = new int[] { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
  
  /**
   * A single value, 16843161, the first element of `j` and the last of `i`.
   */
  public static final int[] H6 = new int[] { 16843161 };
  
  public static final int[] I6 = new int[] { 2130968980 };
  
  public static final int[] J6 = new int[] { 
      16843044, 16843045, 16843074, 2130969718, 2130969755, 2130969809, 2130969810, 2130969812, 
      2130969924, 2130969925, 2130969926, 2130969976, 2130969988, 2130969989 };
  
  public static final int[] K6 = new int[] { 2130970022 };
  
  public static final int[] M6 = new int[] { 16842754, 16842994, 16843087 };
  
  /**
   * Twenty-seven high-band values. They run unbroken from 2130969813 to 2130969834, then list 836,
   * 837, 839, 840 and 841, skipping 835 and 838.
   */
  public static final int[] N6 = new int[] { 
      2130969813, 2130969814, 2130969815, 2130969816, 2130969817, 2130969818, 2130969819, 2130969820, 
      2130969821, 2130969822, 2130969823, 2130969824, 2130969825, 2130969826, 2130969827, 2130969828, 
      2130969829, 2130969830, 2130969831, 2130969832, 2130969833, 2130969834, 2130969836, 2130969837, 
      2130969839, 2130969840, 2130969841 };
  
  /**
   * Sixteen values: twelve low-band, then the same four high-band values that end `r`.
   */
  public static final int[] p7 = new int[] { 
      16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 
      16843108, 16843692, 16844165, 2130969139, 2130969149, 2130969847, 2130969902 };
  
  public static final int[] D7 = new int[] { 2130969897 };
  
  /**
   * Seventy-four values, so valid indexes run from 0 to 73. Seven low-band values come first, then
   * sixty-seven high-band ones in several short consecutive runs, such as 2130968723 to 2130968733
   * and 2130969589 to 2130969593.
   */
  public static final int[] F7 = new int[] { 
      16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968723, 2130968724, 
      2130968725, 2130968726, 2130968727, 2130968728, 2130968729, 2130968730, 2130968731, 2130968732, 
      2130968733, 2130968947, 2130968948, 2130968949, 2130968950, 2130968951, 2130968952, 2130968955, 
      2130968956, 2130969028, 2130969029, 2130969030, 2130969031, 2130969032, 2130969033, 2130969034, 
      2130969035, 2130969044, 2130969045, 2130969046, 2130969047, 2130969048, 2130969049, 2130969051, 
      2130969052, 2130969056, 2130969181, 2130969182, 2130969183, 2130969184, 2130969192, 2130969193, 
      2130969194, 2130969195, 2130969589, 2130969590, 2130969591, 2130969592, 2130969593, 2130969604, 
      2130969605, 2130969606, 2130969623, 2130969624, 2130969625, 2130969698, 2130969706, 2130969765, 
      2130969766, 2130969767, 2130969768, 2130969769, 2130969770, 2130969771, 2130969804, 2130969805, 
      2130969806 };
  
  /**
   * Three values: 16842804, then the adjacent pair 2130969039 and 2130969040.
   */
  public static final int[] a9 = new int[] { 16842804, 2130969039, 2130969040 };
  
  /**
   * Thirty values. It shares the run 2130968916 to 2130968921 and the values 2130969375,
   * 2130969620, 2130969797 and 2130969947 with `a`, but at different positions.
   */
  public static final int[] e9 = new int[] { 
      16842927, 16843072, 2130968742, 2130968832, 2130968833, 2130968916, 2130968917, 2130968918, 
      2130968919, 2130968920, 2130968921, 2130969375, 2130969377, 2130969456, 2130969486, 2130969553, 
      2130969554, 2130969620, 2130969797, 2130969799, 2130969800, 2130969947, 2130969951, 2130969952, 
      2130969953, 2130969954, 2130969955, 2130969956, 2130969958, 2130969959 };
  
  /**
   * Nine values, opening with 16842804 like `q` and seven others.
   */
  public static final int[] f9 = new int[] { 
      16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968667, 2130969715 };
  
  /**
   * Twelve values, sharing the low-band run 16843552 to 16843560 with `K2`.
   */
  public static final int[] g9 = new int[] { 
      16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 
      16843770, 16843840, 2130969990 };
  
  public static final int[] h9 = new int[] { 
      16842960, 2130968654, 2130968909, 2130968910, 2130969017, 2130969278, 2130969542, 2130969594, 
      2130969763, 2130969991, 2130969993 };
  
  public static final int[] i9 = new int[] { 2130968913, 2130969651, 2130969652, 2130969653, 2130969654 };
  
  /**
   * Five values. Its first, 16842752, is the smallest value in any of the arrays.
   */
  public static final int[] j9 = new int[] { 16842752, 16842970, 2130969579, 2130969582, 2130969912 };
  
  public static final int[] k9 = new int[] { 16842964, 2130968667, 2130968668 };
  
  /**
   * A single value, 16842948, the same value that begins `Z1`, `a2`, `c2` and `P2`.
   */
  public static final int[] l9 = new int[] { 16842948 };
  
  /**
   * Three low-band values. The last two, 16842994 and 16842995, are adjacent, and 16842994 also
   * appears in `g` and `M6`.
   */
  public static final int[] m9 = new int[] { 16842960, 16842994, 16842995 };
  
  static {
    // Runs once, when the class is first initialized. That happens on the first read of any of
    // these fields from another class, because they are not compile-time constants. The array
    // initializers above run first, in textual order, so the first field read also builds every
    // array. Here `A` to `U` take 6 to 26 in step, one per letter.
    A = 6;
    A0 = 15;
    A1 = 36;
    A3 = 13;
    A4 = 8;
    A5 = 9;
    A6 = 6;
    A7 = 10;
    A8 = 46;
    B = 7;
    B0 = 16;
    B1 = 37;
    B2 = 0;
    B3 = 14;
    B4 = 9;
    B5 = 10;
    B6 = 7;
    B7 = 12;
    B8 = 47;
    C = 8;
    C0 = 17;
    // `C1` gets 39 while `B1` gets 37, skipping 38. The sequence then goes on with `D1` at 40 and
    // `E1` at 41.
    C1 = 39;
    C2 = 1;
    C3 = 15;
    C4 = 10;
    C5 = 11;
    C6 = 8;
    C7 = 14;
    C8 = 48;
    D = 9;
    D0 = 18;
    D1 = 40;
    D2 = 2;
    D3 = 16;
    D5 = 12;
    D6 = 9;
    D8 = 49;
    E = 10;
    E0 = 19;
    E1 = 41;
    E3 = 19;
    E5 = 13;
    // `E7` and `G7` both get 0, and `G1`, `G4`, `I3` and others get 0 as well, so zero is shared
    // by many fields and cannot identify one.
    E7 = 0;
    E8 = 50;
    F = 11;
    F0 = 20;
    F3 = 20;
    F5 = 14;
    F8 = 51;
    G = 12;
    G0 = 21;
    G1 = 0;
    G3 = 21;
    G4 = 0;
    G5 = 15;
    G7 = 0;
    G8 = 52;
    H = 13;
    // `H0` gets 23 while `G0` above gets 21, so 22 is skipped in this sequence. No neighbouring
    // field with a 0 suffix holds 22.
    H0 = 23;
    H1 = 1;
    H4 = 1;
    H7 = 1;
    H8 = 53;
    I = 14;
    I1 = 2;
    I3 = 0;
    I7 = 2;
    I8 = 54;
    J = 15;
    J1 = 3;
    J3 = 1;
    J4 = 0;
    J7 = 3;
    J8 = 55;
    K = 16;
    K1 = 4;
    K3 = 2;
    K4 = 1;
    K7 = 4;
    K8 = 56;
    L = 17;
    L0 = 3;
    L1 = 5;
    L3 = 3;
    L6 = 0;
    L7 = 5;
    L8 = 57;
    M = 18;
    M1 = 6;
    M7 = 6;
    M8 = 58;
    N = 19;
    N0 = 0;
    N3 = 1;
    N4 = 0;
    N7 = 7;
    N8 = 59;
    O = 20;
    O3 = 2;
    O4 = 1;
    O6 = 0;
    O7 = 8;
    O8 = 60;
    P = 21;
    P1 = 0;
    P3 = 3;
    P4 = 2;
    P5 = 0;
    P6 = 1;
    P7 = 9;
    P8 = 61;
    Q = 22;
    Q0 = 0;
    Q1 = 1;
    Q3 = 4;
    Q6 = 2;
    Q7 = 10;
    // `Q8` gets 64 right after `P8` gets 61, so 62 and 63 are skipped here. The sequence then
    // continues in step up to `Z8`.
    Q8 = 64;
    R = 23;
    R0 = 1;
    R3 = 5;
    R4 = 0;
    R6 = 3;
    R7 = 11;
    R8 = 65;
    S = 24;
    S0 = 2;
    S1 = 0;
    S3 = 7;
    S4 = 1;
    S6 = 4;
    S7 = 12;
    S8 = 66;
    T = 25;
    T0 = 3;
    T1 = 1;
    T2 = 0;
    T3 = 8;
    T4 = 2;
    T5 = 0;
    T6 = 5;
    T7 = 13;
    T8 = 67;
    U = 26;
    U0 = 4;
    U1 = 2;
    U2 = 1;
    U3 = 9;
    U6 = 6;
    U7 = 14;
    U8 = 68;
    V0 = 5;
    V2 = 2;
    V3 = 10;
    V6 = 7;
    V7 = 15;
    V8 = 69;
    // `W`, `X`, `Y` and `Z` get 1 to 4. `a0` through `e0` continue from there with 5 to 9, so
    // values rise across the case change rather than restarting.
    W = 1;
    W0 = 6;
    W4 = 0;
    W5 = 0;
    W6 = 8;
    W7 = 16;
    W8 = 70;
    X = 2;
    X0 = 7;
    X3 = 0;
    X4 = 1;
    X6 = 9;
    X7 = 17;
    X8 = 71;
    Y = 3;
    Y0 = 8;
    Y2 = 0;
    Y3 = 1;
    Y4 = 2;
    Y6 = 10;
    Y7 = 18;
    Y8 = 72;
    Z = 4;
    Z0 = 9;
    Z2 = 1;
    Z3 = 2;
    Z4 = 3;
    Z6 = 11;
    Z7 = 19;
    Z8 = 73;
    a0 = 5;
    a1 = 10;
    a3 = 2;
    a4 = 3;
    a5 = 4;
    a6 = 0;
    a7 = 12;
    a8 = 20;
    b0 = 6;
    b1 = 11;
    b3 = 3;
    b4 = 4;
    b6 = 1;
    b7 = 13;
    b8 = 21;
    b9 = 0;
    c0 = 7;
    c1 = 12;
    c3 = 4;
    c4 = 5;
    c6 = 2;
    c7 = 14;
    c8 = 22;
    c9 = 1;
    d0 = 8;
    d1 = 13;
    d4 = 6;
    d6 = 3;
    d7 = 15;
    d8 = 23;
    d9 = 2;
    e0 = 9;
    e1 = 14;
    e4 = 7;
    e6 = 4;
    e7 = 16;
    e8 = 24;
    f1 = 15;
    f3 = 0;
    f4 = 8;
    f6 = 5;
    f7 = 17;
    f8 = 25;
    g1 = 16;
    g3 = 1;
    g4 = 9;
    g6 = 6;
    g7 = 18;
    g8 = 26;
    h0 = 0;
    h1 = 17;
    h3 = 2;
    h6 = 7;
    h7 = 19;
    h8 = 27;
    i0 = 1;
    i1 = 18;
    i3 = 3;
    i4 = 0;
    i6 = 8;
    i7 = 20;
    i8 = 28;
    j0 = 2;
    j1 = 19;
    j2 = 0;
    j3 = 4;
    j4 = 1;
    j6 = 9;
    j7 = 21;
    j8 = 29;
    k1 = 20;
    k2 = 2;
    k3 = 5;
    k4 = 2;
    k7 = 22;
    k8 = 30;
    l0 = 0;
    l1 = 21;
    l2 = 3;
    l3 = 6;
    l4 = 3;
    l5 = 0;
    l7 = 23;
    l8 = 31;
    m0 = 1;
    m1 = 22;
    m2 = 4;
    m4 = 4;
    m5 = 1;
    m6 = 2;
    m7 = 24;
    m8 = 32;
    n0 = 2;
    n1 = 23;
    n2 = 5;
    n3 = 0;
    n4 = 5;
    n5 = 2;
    n6 = 3;
    n7 = 25;
    n8 = 33;
    o0 = 3;
    o1 = 24;
    o2 = 6;
    o3 = 1;
    o4 = 6;
    o5 = 3;
    o6 = 4;
    o7 = 26;
    o8 = 34;
    p0 = 4;
    p1 = 25;
    p3 = 2;
    p4 = 7;
    p5 = 4;
    p6 = 5;
    p8 = 35;
    q0 = 5;
    q1 = 26;
    q2 = 0;
    q3 = 3;
    q4 = 11;
    q6 = 6;
    q7 = 0;
    q8 = 36;
    r0 = 6;
    r1 = 27;
    r2 = 1;
    r3 = 4;
    r4 = 12;
    r5 = 0;
    r7 = 1;
    r8 = 37;
    s0 = 7;
    s1 = 28;
    s3 = 5;
    s5 = 1;
    s7 = 2;
    s8 = 38;
    t0 = 8;
    t1 = 29;
    t3 = 6;
    t4 = 0;
    t5 = 2;
    t7 = 3;
    t8 = 39;
    // `u` gets 0, the smallest value in the block. Other fields such as `u2`, `u6` and `t4` also
    // get 0.
    u = 0;
    u0 = 9;
    u1 = 30;
    u2 = 0;
    u3 = 7;
    u4 = 1;
    u5 = 3;
    u6 = 0;
    u7 = 4;
    u8 = 40;
    v = 1;
    v0 = 10;
    v1 = 31;
    v3 = 8;
    v4 = 2;
    v5 = 4;
    v6 = 1;
    v7 = 5;
    v8 = 41;
    w = 2;
    w0 = 11;
    w1 = 32;
    w2 = 0;
    w3 = 9;
    w4 = 3;
    w5 = 5;
    w6 = 2;
    w7 = 6;
    w8 = 42;
    x = 3;
    x0 = 12;
    x1 = 33;
    x2 = 1;
    x3 = 10;
    x4 = 4;
    x5 = 6;
    x6 = 3;
    x7 = 7;
    x8 = 43;
    y = 4;
    y0 = 13;
    y1 = 34;
    y3 = 11;
    y4 = 6;
    y5 = 7;
    y6 = 4;
    y7 = 8;
    y8 = 44;
    z = 5;
    z0 = 14;
    z1 = 35;
    z3 = 12;
    z4 = 7;
    z5 = 8;
    z6 = 5;
    z7 = 9;
    // `Z8` gets 73, the largest value assigned anywhere in the block. `A8` through `Z8` take 46 to
    // 73, apart from the gap at 62 and 63.
    z8 = 45;
  }
}
