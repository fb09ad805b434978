/*
 * Merges the path contents that come before this item in a shape layer into one Path, according to
 * the merge mode. visit must run first: it removes those earlier path contents from the layer's
 * list and keeps them as children. getPath then either appends all children (ordinal 0) or
 * combines them with a boolean Path.Op. setContents is forwarded to each child. The three Path
 * fields are buffers that each call resets and reuses, so the next getPath overwrites a Path
 * returned earlier.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.Path;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * Takes the contents of a shape layer group and merges them based on the merge mode set on it.
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
public class MergePaths implements PathContent, LayerListVisitor {

  public final Path firstPath = new Path();
  public final Path otherPaths = new Path();
  public final Path resultPath = new Path();
  public final List<PathContent> children = new ArrayList<>();

  public final MergePathsData mergePaths;

  public MergePaths(MergePathsData mergePaths) {
    // Path.op, which the boolean modes use, exists only from API 19, so construction fails earlier
    // on older devices.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
      throw new IllegalStateException("Merge paths are not supported pre-KitKat.");
    }
    String name = mergePaths.name;
    this.mergePaths = mergePaths;
  }

  @Override
  public void visit(ListIterator<Content> iterator) {
    ListIterator<Content> iterator2;

    // Skip back to this content, then absorb every path content before it.
    for (iterator2 = iterator; iterator2.hasPrevious() && iterator2.previous() != this; ) {

    }

    // Walking backwards from this item, the nearest preceding path content becomes children[0];
    // contents that are not paths stay in the caller's list.
    while (iterator2.hasPrevious()) {
      Content content = iterator2.previous();
      if (content instanceof PathContent) {
        children.add((PathContent) content);
        iterator2.remove();
      }
    }
  }

  @Override
  public Path getPath() {
    this.resultPath.reset();
    // A hidden merge returns the path that was just reset, so it is empty.
    if (this.mergePaths.hidden) {
      return this.resultPath;
    }
    // Ordinals 1 to 4 select union, reverse difference, intersect and XOR; any ordinal above 4
    // leaves the result empty.
    int ordinal = this.mergePaths.mode.ordinal();
    if (ordinal != 0) {
      if (ordinal != 1) {
        if (ordinal != 2) {
          if (ordinal != 3) {
            if (ordinal == 4) {
              applyPathOp(Path.Op.XOR);
            }
          } else {
            applyPathOp(Path.Op.INTERSECT);
          }
        } else {
          applyPathOp(Path.Op.REVERSE_DIFFERENCE);
        }
      } else {
        applyPathOp(Path.Op.UNION);
      }
    } else {
      for (int i = 0; i < this.children.size(); ++i) {
        this.resultPath.addPath(this.children.get(i).getPath());
      }
    }

    return this.resultPath;
  }

  @Override
  public void setContents(List<Content> greatContent, List<Content> smallContent) {
    for (int i = 0; i < this.children.size(); ++i) {
      this.children.get(i).setContents(greatContent, smallContent);
    }
  }

  @TargetApi(19)
  public final void applyPathOp(Path.Op op) {
    this.otherPaths.reset();
    this.firstPath.reset();

    // Children from the last down to index 1 are added together into otherPaths; child 0 alone
    // becomes firstPath, so the nearest content is combined against all the others.
    for (int i = -1 + this.children.size(); i >= 1; --i) {
      PathContent pathContent = this.children.get(i);
      if (pathContent instanceof ShapeGroup) {
        ShapeGroup shapeGroup = (ShapeGroup) pathContent;
        List<PathContent> pathContentList = shapeGroup.getPaths();

        for (int j = -1 + pathContentList.size(); j >= 0; --j) {
          Path path = pathContentList.get(j).getPath();
          Transform transform = shapeGroup.transform;
          if (transform != null) {
            // Each path is moved by the group's transform matrix, or by the reset (identity)
            // matrix when the group has no transform.
            path.transform(transform.getMatrix());
          } else {
            shapeGroup.matrix.reset();
            path.transform(shapeGroup.matrix);
          }

          this.otherPaths.addPath(path);
        }
      } else {
        this.otherPaths.addPath(pathContent.getPath());
      }
    }

    // Needs at least one child: if visit collected none, get(0) throws IndexOutOfBoundsException.
    PathContent firstContent = this.children.get(0);
    if (firstContent instanceof ShapeGroup) {
      ShapeGroup shapeGroup = (ShapeGroup) firstContent;
      List<PathContent> pathContentList = shapeGroup.getPaths();

      for (int i = 0; i < pathContentList.size(); ++i) {
        Path path = pathContentList.get(i).getPath();
        Transform transform = shapeGroup.transform;
        if (transform != null) {
          path.transform(transform.getMatrix());
        } else {
          shapeGroup.matrix.reset();
          path.transform(shapeGroup.matrix);
        }

        this.firstPath.addPath(path);
      }
    } else {
      this.firstPath.set(firstContent.getPath());
    }

    // For children [A, B, C], the result is (C plus B) op A; with REVERSE_DIFFERENCE this removes
    // A's area from B and C.
    this.resultPath.op(this.firstPath, this.otherPaths, op);
  }
}
