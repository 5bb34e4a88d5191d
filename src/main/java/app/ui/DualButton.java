package app.ui;

public class DualButton extends PausableGroup {

    public e.b.a.y.a.k.d_2 left, right;

    public DualButton(e.b.a.y.a.k.d_2 left, e.b.a.y.a.k.d_2 right) {
        this.left = left;
        UiBuilder.of(left).addTo(this);
        UiBuilder.of(this).matchSize(left);

        this.right = right;
        UiBuilder.of(right).alignTo(left).addTo(this);
    }
}
