package app.install.fragment;

import com.pocket.edition.app3.R;

// Its public fields are scanned for drawable ids whose names start with "instruction_image_".
public final class InstructionDrawables {
    public static final int instruction_image_1 = R.drawable.instruction_image_1;
    public static final int instruction_image_2 = R.drawable.instruction_image_2;
}
