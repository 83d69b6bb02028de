package app.table;

import a.k.H;
import a.k.U;
import a.k.c8;
import a.k.dv;
import a.k.e4;
import a.k.fF;
import a.k.gc;
import a.k.i6;
import a.k.j2;
import a.k.j7;
import a.k.jH;
import a.k.jt;
import a.k.kV;
import a.k.ko;
import a.k.lE;
import a.k.lr;

/**
 * A named set of node realizer components, each of its own component type; a missing one is null.
 */
class RealizerConfig {

   final String name;
   j7 componentA;
   c8 componentB;
   fF componentC;
   i6 componentD;
   jt componentE;
   dv componentF;
   H componentG;
   ko componentH;
   lE componentI;
   gc componentJ;
   e4 componentK;
   a.k.b.p labelComponent;
   kV componentL;
   jH realizerUpdater;
   j2 componentM;
   lr componentN;
   U componentO;

   RealizerConfig(String name) {
      this.name = name;
   }
}
