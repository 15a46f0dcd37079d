package app.install.fragment;

// Its public fields are scanned for drawable ids whose names start with "instruction_image_".
public final class InstructionDrawables {}
