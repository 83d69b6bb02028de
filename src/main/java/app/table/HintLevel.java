package app.table;

/**
 * An antialiasing level kept as a rendering hint; above 0 antialiasing is on.
 */
final class HintLevel {

  final int value;

  HintLevel(int value) {
    this.value = value;
  }
}
