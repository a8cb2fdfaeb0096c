/*
 * Collects grid settings in plain fields and copies them onto a lazily built LayoutWidget when
 * apply runs. The grid must exist before apply reads it, and apply ensures this by calling
 * getWidget on its first line. Most settings are copied only when set and different from the
 * grid's value, flags and padding are copied every time, and commit runs last.
 */
package com.bellavia;

import java.util.HashSet;

public final class WidgetConfigurator extends WidgetBase {
  public String skips;
  public int flags;
  public LayoutWidget grid;
  public int gridOrientation;
  public float horizontalGap;
  public float verticalGap;
  public String rowWeights;
  public String columnWeights;
  public String spans;
  /**
   * Applied to left, right and top alike; bottom, start and end come from their own fields.
   */
  public int padding = 0;
  public int paddingBottom = 0;
  public int paddingStart = 0;
  public int paddingEnd = 0;
  public int rowCount;
  public int columnCount;

  /**
   * ROW starts rowCount at 1 and COLUMN starts columnCount at 1; other orientations leave both at
   * 0, which apply treats as unset.
   */
  public WidgetConfigurator(ParentContainer container, LayoutOrientation orientation) {
    super(container, orientation);
    if (orientation == LayoutOrientation.ROW) {
      this.rowCount = 1;
      return;
    }
    if (orientation == LayoutOrientation.COLUMN) {
      this.columnCount = 1;
    }
  }

  @Override
  public final void apply() {
    this.getWidget();
    LayoutWidget grid = this.grid;
    int gridOrientation = this.gridOrientation;
    // Only 0 or 1 is copied; any other value leaves the grid's orientation as it was.
    if ((gridOrientation == 0 || gridOrientation == 1) && grid.orientation != gridOrientation) {
      grid.orientation = gridOrientation;
    }
    int rowCount = this.rowCount;
    // counts above 50 are ignored
    if (rowCount != 0 && rowCount <= 50 && grid.rowCount != rowCount) {
      // A changed count resizes and rebuilds the grid at once, so when both counts change the
      // resize and the rebuild each run twice.
      grid.rowCount = rowCount;
      grid.updateRowsAndColumns();
      grid.rebuild();
    }
    int columnCount = this.columnCount;
    if (columnCount != 0 && columnCount <= 50 && grid.columnCount != columnCount) {
      grid.columnCount = columnCount;
      grid.updateRowsAndColumns();
      grid.rebuild();
    }
    float horizontalGap = this.horizontalGap;
    // Zero and negative gaps are skipped, so a gap cannot be set back to 0 through apply.
    if (horizontalGap != 0.0F && !(horizontalGap < 0.0F) && grid.horizontalGap != horizontalGap) {
      grid.horizontalGap = horizontalGap;
    }
    float verticalGap = this.verticalGap;
    if (verticalGap != 0.0F && !(verticalGap < 0.0F) && grid.verticalGap != verticalGap) {
      grid.verticalGap = verticalGap;
    }
    String rowWeights = this.rowWeights;
    // A null or empty weight string is skipped, and an unchanged one is not reassigned.
    if (rowWeights != null && !rowWeights.isEmpty()) {
      String current = grid.rowWeights;
      if (current == null || !current.equals(rowWeights)) {
        grid.rowWeights = rowWeights;
      }
    }
    String columnWeights = this.columnWeights;
    if (columnWeights != null && !columnWeights.isEmpty()) {
      String current = grid.columnWeights;
      if (current == null || !current.equals(columnWeights)) {
        grid.columnWeights = columnWeights;
      }
    }
    String spans = this.spans;
    if (spans != null && !spans.isEmpty()) {
      String current = grid.spans;
      if (current == null || !current.equals(spans)) {
        // Clearing spansApplied on any change to spans or skips records that the current ones have
        // not yet been applied.
        grid.spansApplied = false;
        grid.spans = spans;
      }
    }
    String skips = this.skips;
    if (skips != null && !skips.isEmpty()) {
      String current = grid.skips;
      if (current == null || !current.equals(skips)) {
        grid.spansApplied = false;
        grid.skips = skips;
      }
    }
    // Copied unconditionally, so zeros here overwrite whatever the grid held.
    grid.flags = this.flags;
    grid.paddingLeft = this.padding;
    grid.paddingRight = this.padding;
    grid.paddingTop = this.padding;
    grid.paddingBottom = this.paddingBottom;
    grid.paddingStart = this.paddingStart;
    grid.paddingEnd = this.paddingEnd;
    this.commit();
  }

  @Override
  public final WidgetHelperBase getWidget() {
    // Builds the grid only once; later calls return the same object.
    if (this.grid == null) {
      LayoutWidget widget = new LayoutWidget();
      widget.spansApplied = false;
      widget.nextIndex = 0;
      widget.spanIds = new HashSet<>();
      widget.updateCount = 0;
      widget.updateRowsAndColumns();
      int[][] constraintMatrix = widget.constraintMatrix;
      boolean[][] positionMatrix;
      // The matrices count as usable only when constraintMatrix has widgetCount rows and
      // positionMatrix is rows by columns; usable ones are reset to all true and all -1, otherwise
      // rebuild runs instead.
      boolean valid = constraintMatrix != null && constraintMatrix.length == widget.widgetCount
          && (positionMatrix = widget.positionMatrix) != null && positionMatrix.length == widget.rows
          && positionMatrix[0].length == widget.columns;
      if (!valid) {
        widget.rebuild();
      }
      if (valid) {
        for (int row = 0; row < widget.positionMatrix.length; row++) {
          for (int column = 0; column < widget.positionMatrix[0].length; column++) {
            widget.positionMatrix[row][column] = true;
          }
        }
        for (int row = 0; row < widget.constraintMatrix.length; row++) {
          for (int column = 0; column < widget.constraintMatrix[0].length; column++) {
            widget.constraintMatrix[row][column] = -1;
          }
        }
      }
      widget.nextIndex = 0;
      // Skips are parsed and applied before spans, each only when its string has non-whitespace
      // text and parsing returns non-null.
      String widgetSkips = widget.skips;
      if (widgetSkips != null && !widgetSkips.trim().isEmpty()) {
        int[][] parsed = widget.parseSpans(widget.skips, false);
        if (parsed != null) {
          widget.applySkips(parsed);
        }
      }
      String widgetSpans = widget.spans;
      if (widgetSpans != null && !widgetSpans.trim().isEmpty()) {
        int[][] parsed = widget.parseSpans(widget.spans, true);
        if (parsed != null) {
          widget.applySpans(parsed);
        }
      }
      this.grid = widget;
    }
    return this.grid;
  }
}
