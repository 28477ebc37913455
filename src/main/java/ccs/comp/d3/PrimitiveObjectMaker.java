package ccs.comp.d3;

import ccs.math.VectorQD;

import java.awt.Color;

// makers of simple scene objects.
public class PrimitiveObjectMaker {

	// a line sharing the given vertices.
	public static WireObject thinLine(VectorQD start, VectorQD end, Color color){
		return new WireObject(new VectorQD[]{start, end}, new LinePair[]{new LinePair(0, 1, color)});
	}

	// a cube of half edge a around the origin, black edges and six coloured faces
	// (+x orange, -x cyan, +y pink, -y yellow, +z magenta, -z light gray).
	public static PolygonObject colorCube(double a){
		// corner i has bit 0, 1, 2 set for +x, +y, +z
		VectorQD[] ps = new VectorQD[8];
		for (int i=0; i<8; i++)
			ps[i] = new VectorQD((i & 1) == 0 ? -a : a, (i & 2) == 0 ? -a : a, (i & 4) == 0 ? -a : a);
		LinePair[] ls = new LinePair[12];
		int n = 0;
		for (int i=0; i<8; i++)
			for (int bit=1; bit<8; bit*=2)
				if ((i & bit) == 0) ls[n++] = new LinePair(i, i | bit, Color.black);
		// (g, a, b, opposite) with (a-g)x(b-g) pointing outward
		Surface[] sf = {
			new QSurface(1, 3, 5, 7, Color.orange), new QSurface(0, 4, 2, 6, Color.cyan),
			new QSurface(2, 6, 3, 7, Color.pink), new QSurface(0, 1, 4, 5, Color.yellow),
			new QSurface(4, 5, 6, 7, Color.magenta), new QSurface(0, 2, 1, 3, Color.lightGray),
		};
		return new PolygonObject(ps, ls, sf);
	}
}
