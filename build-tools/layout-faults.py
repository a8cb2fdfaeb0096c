#!/usr/bin/env python3
"""Lists the layouts of src/main/res whose views can't all show on a phone: a LinearLayout with no orientation
(and more than one child), a match_parent view ahead of others in a LinearLayout's direction (the next ones get
0 px; a plain View with wrap_content takes the room as match_parent does), and three or more views with no place in
a FrameLayout, RelativeLayout or ConstraintLayout (they lie on top of each other).
Usage: build-tools/layout-faults.py [layout files...] (default: every layout); exits 1 on a fault."""
import glob
import os
import sys
import xml.etree.ElementTree as ET

A = '{http://schemas.android.com/apk/res/android}'
APP = '{http://schemas.android.com/apk/res-auto}'
LINEAR = ('LinearLayout', 'RadioGroup', 'TableRow', 'TextInputLayout', 'NumberPicker')
FRAMES = ('FrameLayout', 'CardView', 'MaterialCardView', 'CoordinatorLayout', 'NestedScrollView', 'ScrollView')
RELATIVE = ('RelativeLayout',)
CONSTRAINT = ('ConstraintLayout', 'MotionLayout')
RELATIVE_RULES = ('layout_below', 'layout_above', 'layout_toEndOf', 'layout_toStartOf', 'layout_toRightOf',
                  'layout_toLeftOf', 'layout_alignParentTop', 'layout_alignParentBottom', 'layout_centerInParent',
                  'layout_centerVertical', 'layout_centerHorizontal', 'layout_alignParentStart',
                  'layout_alignParentEnd', 'layout_alignParentLeft', 'layout_alignParentRight', 'layout_alignTop',
                  'layout_alignBottom', 'layout_alignBaseline')


def kind(tag):
    name = tag.split('.')[-1]
    for group, names in (('linear', LINEAR), ('frame', FRAMES), ('relative', RELATIVE), ('constraint', CONSTRAINT)):
        if name in names or (group == 'linear' and name.endswith('LinearLayout')) \
                or (group == 'constraint' and name.endswith(('ConstraintLayout', 'MotionLayout'))):
            return group
    return None


def placed(child, group):
    attrs = child.attrib
    if group == 'frame':
        return A + 'layout_gravity' in attrs
    if group == 'relative':
        return any(A + rule in attrs for rule in RELATIVE_RULES)
    if group == 'constraint':
        return any(key.startswith(APP + 'layout_constraint') and not key.endswith(('_bias', '_percent', 'Ratio',
                   'Width_default', 'Height_default', 'Width_max', 'Height_max', 'Width_min', 'Height_min'))
                   for key in attrs)
    return True


def views(parent):
    return [c for c in parent if c.tag not in ('requestFocus', 'tag', 'data', 'variable', 'import')]


def faults(path):
    found = []
    try:
        root = ET.parse(path).getroot()
    except ET.ParseError as e:
        return ['does not parse: %s' % e]
    if root.tag == 'layout':  # a data-binding layout: the view tree is the element after <data>
        roots = [c for c in root if c.tag != 'data']
    else:
        roots = [root]
    stack = list(roots)
    while stack:
        node = stack.pop()
        children = views(node)
        stack.extend(children)
        group = kind(node.tag)
        name = node.get(A + 'id', node.tag.split('.')[-1])
        if group == 'linear' and len(children) > 1:
            simple = node.tag.split('.')[-1]
            # A RadioGroup stands vertical by default, a LinearLayout horizontal.
            vertical = node.get(A + 'orientation', 'vertical' if simple == 'RadioGroup' else None) == 'vertical'
            if simple == 'LinearLayout' and A + 'orientation' not in node.attrib:
                found.append('%s: LinearLayout with no orientation (%d children)' % (name, len(children)))
            size = A + ('layout_height' if vertical else 'layout_width')
            shown = [c for c in children if c.get(A + 'visibility') != 'gone']
            for i, child in enumerate(shown[:-1]):
                # A plain View with wrap_content measures as big as its parent lets it, as match_parent does.
                if (child.get(size) in ('match_parent', 'fill_parent')
                        or (child.tag == 'View' and child.get(size) == 'wrap_content')) \
                        and child.get(A + 'layout_weight') is None:
                    found.append('%s: %s is match_parent ahead of %d more' % (
                        name, child.get(A + 'id', child.tag.split('.')[-1]), len(shown) - i - 1))
                    break
        elif group in ('frame', 'relative', 'constraint'):
            loose = [c for c in children if c.get(A + 'visibility') != 'gone' and not placed(c, group)
                     and c.tag not in ('merge', 'ViewStub')]
            if len(loose) >= 3:
                found.append('%s: %d views with no place in a %s layout' % (name, len(loose), group))
    return found


def main(paths):
    root = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'src', 'main', 'res')
    paths = paths or sorted(glob.glob(os.path.join(root, 'layout*', '*.xml')))
    total = 0
    for path in paths:
        for fault in faults(path):
            print('%s: %s' % (os.path.basename(path), fault))
            total += 1
    print('%d faults' % total, file=sys.stderr)
    return 1 if total else 0


if __name__ == '__main__':
    sys.exit(main(sys.argv[1:]))
