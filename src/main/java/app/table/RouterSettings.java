package app.table;

/**
 * A named route configuration: one handler of each part type; a missing part is null.
 */
class RouterSettings {

   final String name;
   Painter painter;
   ArrowPainter arrowPainter;
   BendPainter bendPainter;
   Bridge bridge;
   ContainsTest containsTest;
   HitTester hitTester;
   IntersectionTest intersectionTest;
   BoundsCalculator boundsCalculator;
   LabelPlacer labelPlacer;
   SelectionPainter selectionPainter;
   BendHandler bendHandler;
   UserDataHandler userDataHandler;
   PortHandler portHandler;
   ConfigInitializer initializer;
   HotSpotPainter hotSpotPainter;
   ClipHandler clipHandler;

   RouterSettings(String name) {
      this.name = name;
   }
}
