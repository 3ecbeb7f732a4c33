#!/usr/bin/perl
# What Gradle's jetifier does to a library built against the old Android support library, for the
# given class files: each support class name in a class file's constant pool (as a/b/C or a.b.C)
# becomes its AndroidX name, and the constant's length is set anew.
#   jetify.pl <class file>...
use strict;
use warnings;

my %names = (
    'android/support/annotation/'                     => 'androidx/annotation/',
    'android/support/design/widget/AppBarLayout'      => 'com/google/android/material/appbar/AppBarLayout',
    'android/support/design/widget/CoordinatorLayout' => 'androidx/coordinatorlayout/widget/CoordinatorLayout',
    'android/support/v4/app/ActivityCompat'           => 'androidx/core/app/ActivityCompat',
    'android/support/v4/app/ActivityOptionsCompat'    => 'androidx/core/app/ActivityOptionsCompat',
    'android/support/v4/app/Fragment'                 => 'androidx/fragment/app/Fragment',
    'android/support/v4/content/ContextCompat'        => 'androidx/core/content/ContextCompat',
    'android/support/v4/view/ViewPager'               => 'androidx/viewpager/widget/ViewPager',
    'android/support/v4/view/'                        => 'androidx/core/view/',
    'android/support/v4/widget/NestedScrollView'      => 'androidx/core/widget/NestedScrollView',
    'android/support/v7/app/'                         => 'androidx/appcompat/app/',
    'android/support/v7/view/ContextThemeWrapper'     => 'androidx/appcompat/view/ContextThemeWrapper',
    'android/support/v7/widget/RecyclerView'          => 'androidx/recyclerview/widget/RecyclerView',
);
%names = (%names, map { (tr{/}{.}r) => ($names{$_} =~ tr{/}{.}r) } keys %names);
my $old = join '|', map { quotemeta } sort { length $b <=> length $a } keys %names;

# Bytes each constant pool entry takes after its tag (UTF-8 entries: their length prefix and text).
my %size = (3 => 4, 4 => 4, 5 => 8, 6 => 8, 7 => 2, 8 => 2, 9 => 4, 10 => 4, 11 => 4, 12 => 4,
            15 => 3, 16 => 2, 17 => 4, 18 => 4, 19 => 2, 20 => 2);

sub jetify {
    my ($file) = @_;
    open my $in, '<:raw', $file or die "$file: $!";
    my $bytes = do { local $/; <$in> };
    close $in;
    my $count = unpack 'n', substr($bytes, 8, 2);
    my ($out, $at, $changed) = (substr($bytes, 0, 10), 10, 0);
    for (my $i = 1; $i < $count; $i++) {
        my $tag = ord substr($bytes, $at, 1);
        if ($tag == 1) {
            my $length = unpack 'n', substr($bytes, $at + 1, 2);
            my $text = substr($bytes, $at + 3, $length);
            $changed++ if $text =~ s/($old)/$names{$1}/g;
            $out .= pack('Cn', 1, length $text) . $text;
            $at += 3 + $length;
        } else {
            defined $size{$tag} or die "$file: constant pool tag $tag";
            $out .= substr($bytes, $at, 1 + $size{$tag});
            $at += 1 + $size{$tag};
            $i++ if $tag == 5 || $tag == 6;
        }
    }
    return unless $changed;
    open my $o, '>:raw', $file or die "$file: $!";
    print $o $out, substr($bytes, $at);
    close $o;
}

jetify($_) for @ARGV;
