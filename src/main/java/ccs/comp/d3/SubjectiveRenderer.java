package ccs.comp.d3;

// the default steady renderer of the observers.
public class SubjectiveRenderer extends MonotoneRenderer {

	public SubjectiveRenderer(SceneContext sc){
		super(sc);
	}
}
